/*
 * Serializable record for one image: its id, source and thumbnail paths, and whether the user has
 * checked it.
 */
package com.dorridex.mytour.model;

import java.io.Serializable;

public class ImageItem implements Serializable{

	/**
	 * A fixed id keeps serialized forms readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	//Image id
	public String imageId;
	//Image source path
	public String sourcePath;
	//Image thumbnail path
	public String thumbnailPath;
	//Whether the picture is checked
	public boolean isSelected = false;

}
