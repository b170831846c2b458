/*
 * Parses a category's app elements into a new list and copies them into the Config list only after
 * the whole file has parsed, so a parse error leaves the list unchanged. The three public methods
 * fix the category names that ConfigFile also uses.
 */
package com.welbetec.tv.data;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import ni.common.util.Log;

import org.xmlpull.v1.XmlPullParser;

/*
 * Reads a category list back from the file that ConfigFile saved; with no file yet the list stays
 * as it is.
 */
public class LoadConfigFile
{
	public static void LoadTV()
	{
		Load("tv");
	}

	public static void LoadVideo()
	{
		Load("video");
	}

	public static void LoadGame()
	{
		Load("game");
	}

	private static void Load(String category)
	{
		File file = ConfigFile.getFile(category);
		if (!file.exists())
		{
			return;
		}
		ArrayList<String> apps = new ArrayList<String>();
		try
		{
			FileInputStream in = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT)
			{
				// Only start tags named app count, and nextText reads that element's text, so an
				// empty app element adds an empty string.
				if (parser.getEventType() == XmlPullParser.START_TAG && "app".equals(parser.getName()))
				{
					apps.add(parser.nextText());
				}
			}
			in.close();
		} catch (Exception e)
		{
			Log.e("Can't load the " + category + " list: " + e);
			return;
		}
		// The same list object is cleared and refilled, so any code holding Config's list sees the
		// loaded entries.
		ArrayList<String> list = ConfigFile.getList(category);
		list.clear();
		list.addAll(apps);
	}
}
