/*
 * Reads an airport XML stream with a pull parser into one AirPort per "state" element, each
 * holding the PortInfo entries found inside it. A "state" start tag opens a new AirPort and a
 * fresh portInfos list, and stores the converter's output for the state's first attribute in
 * currentStateKey. Child tags are kept only while that key and list are set. The matching end tag
 * attaches the list, appends the AirPort to the result and clears all three pieces of state, so
 * states must not nest.
 */
package com.dorridex.mytour.Citys.xml;

import android.util.Log;
import android.util.Xml;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Bean.AirPort.PortInfo;
import com.dorridex.mytour.Citys.CharacterParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AirPortParser {
	
	/**
	 * Ports of the state being read; null outside a state, and the child-tag check depends on
	 * that.
	 */
	private ArrayList<PortInfo> portInfos;
	/**
	 * An instance field, so ids keep counting across parse calls on one parser: two states in a
	 * first call get 0 and 1, and a state in a later call gets 2.
	 */
	private int cityIndex=0;
	CharacterParser Chineseconverter= CharacterParser.getInstance();
	
	private String currentStateKey="";	//当前州名转换后的值

	public List<AirPort> parse(InputStream is) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		AirPort airPort = null;//州信息
		List<AirPort> aps=null;
		int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) { 
            switch (eventType) {  
            case XmlPullParser.START_DOCUMENT:  
            	aps = new ArrayList<AirPort>(); 
                break;  
            case XmlPullParser.START_TAG: 
                if ("state".equals(parser.getName())) {  
                	airPort=new AirPort();
                	portInfos=new ArrayList<AirPort.PortInfo>();
                	airPort.setCityId(cityIndex);
                	
                	airPort.setCityName(parser.getAttributeValue(0));//获取州名
                	cityIndex++;
                	currentStateKey=Chineseconverter.convert(parser.getAttributeValue(0));//转换州名
                	Log.e("GSON", currentStateKey+": - :"+parser.getAttributeValue(0));
                  
                }   
                if(!currentStateKey.equals("")&&currentStateKey!=null&&portInfos!=null){
                	// A port tag is recognised when its name equals the key converted once more,
                	// that is, the converter applied twice to the state's first attribute.
                	if(parser.getName().toString().equals(Chineseconverter.convert(currentStateKey))){
                	Log.e("GSON", parser.getName());
                	String airport_id=parser.getAttributeValue(0);
                	// nextText() returns the element's text and also moves the parser to that
                	// element's end tag.
                	String airport_name=parser.nextText();
                	PortInfo pi=new PortInfo(airport_id, airport_name);
                	portInfos.add(pi);
                	}
                }
                
                break;
            case XmlPullParser.END_TAG:  
                if ("state".equals(parser.getName())) { 
                	airPort.setPorts(portInfos);//加入到州
                	aps.add(airPort);//加入到州list
                	 portInfos=null;
                	 currentStateKey="";
                	 airPort=null;
                }  
                break;  
            default:
            	
            	break;
            }  
            eventType = parser.next();  
        } 
        aps.toString();
		return aps;
	}

	
}
