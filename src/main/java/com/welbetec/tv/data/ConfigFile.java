/*
 * Writes one category's app list to its own XML file, one app element per entry. getList and
 * getFile turn a category name into the shared Config list and into "<category>_apps.xml", and
 * LoadConfigFile uses the same two methods to read the file back.
 */
package com.welbetec.tv.data;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ni.common.util.Log;
import ni.library.android.app.AppContext;

import org.xmlpull.v1.XmlSerializer;

/*
 * Saves a category list ("tv", "video" or "game") to an XML file of its own in the app's files
 * folder: <apps><app>entry</app>...</apps>, in the list's order.
 */
public class ConfigFile
{
	static ArrayList<String> getList(String category)
	{
		// Any name other than "tv" or "video", null included, gives the game list.
		return "tv".equals(category) ? Config.tv_apps
				: "video".equals(category) ? Config.video_apps : Config.game_apps;
	}

	static File getFile(String category)
	{
		return new File(AppContext.getInstance().getApplicationContext().getFilesDir(),
				category + "_apps.xml");
	}

	public static void SaveSiteinfoToXml(String category)
	{
		try
		{
			// Opening the stream replaces any earlier content of the file before the new list is
			// written.
			FileOutputStream out = new FileOutputStream(getFile(category));
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "UTF-8");
			// The second argument makes the XML declaration standalone.
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "apps");
			for (String app : getList(category))
			{
				serializer.startTag(null, "app").text(app).endTag(null, "app");
			}
			serializer.endTag(null, "apps");
			serializer.endDocument();
			out.close();
		} catch (IOException e)
		{
			Log.e("Can't save the " + category + " list: " + e);
		}
	}
}
