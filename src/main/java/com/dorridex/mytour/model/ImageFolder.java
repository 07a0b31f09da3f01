/*
 * Plain holder for a named group of image items, with a count and a selection flag.
 */
package com.dorridex.mytour.model;

import java.util.List;

public class ImageFolder {
	
	public int count = 0;
	
	public String folderName;
	
	public List<ImageItem> images;
	
	public boolean selected = false;
}
