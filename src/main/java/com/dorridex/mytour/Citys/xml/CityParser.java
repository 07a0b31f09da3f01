/*
 * Turns a UTF-8 XML stream of RECORD elements into City objects. Each RECORD start tag creates a
 * City, the known child tags fill its fields from their text, and the RECORD end tag appends it to
 * the returned list. Other tags are ignored.
 */
package com.dorridex.mytour.Citys.xml;

import android.util.Xml;

import com.dorridex.mytour.Bean.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityParser {

	public List<City> parse(InputStream is) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		City city = null;//城市信息
		List<City> cities=null;
		int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) { 
            switch (eventType) {  
            case XmlPullParser.START_DOCUMENT:  
            	// Created on the first event, so a document with no RECORD yields an empty list,
            	// not null.
            	cities = new ArrayList<City>(); 
                break;  
            case XmlPullParser.START_TAG:  
                if ("RECORD".equals(parser.getName())) {  
                	city=new City();
                }  
                else if ("id".equals(parser.getName())) {  
                	// next() steps onto the child's text node, so getText() reads its content.
                	// These child tags must sit inside a RECORD, because city is null otherwise.
                	parser.next();  
                	// Integer.parseInt throws NumberFormatException for text that is not a plain
                	// integer, and that ends the whole parse.
                	city.setId(Integer.parseInt(parser.getText()));
                }  
                else if ("upid".equals(parser.getName())) {  
                	parser.next(); 
                	city.setUpid(Integer.parseInt(parser.getText()));
                }  
                else if ("name".equals(parser.getName())) {  
                	parser.next(); 
                	city.setName(parser.getText());
                }  
                else if ("level".equals(parser.getName())) {  
                	parser.next(); 
                	city.setLevel(Integer.parseInt(parser.getText()));
                }  
                else if ("ishot".equals(parser.getName())) {  
                	parser.next(); 
                	city.setIshot(Integer.parseInt(parser.getText()));
                }  
                else if ("displayorder".equals(parser.getName())) {  
                	parser.next(); 
                	city.setDisplayorder(Integer.parseInt(parser.getText()));
                }  
                
                break;
            case XmlPullParser.END_TAG:  
                if ("RECORD".equals(parser.getName())) {  
                	cities.add(city);
                	city=null;
                }  
                break;  
            default:
            	break;
            }  
            eventType = parser.next();  
        } 
		return cities;
	}

	
}
