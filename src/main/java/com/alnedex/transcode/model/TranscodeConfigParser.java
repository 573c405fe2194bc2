/*
 * Reads the transcode rule list from XML into TranscodeItem objects, each holding a host and a
 * path. loadArticles picks the source: the downloaded config, whose name TranscodeResourceLoader
 * keeps in preferences, or else the bundled transcode.xml asset. It then hands a pull parser to
 * parseArticles. Every failure is printed and turns into a null result, so callers must handle
 * null as well as an empty list.
 */
package com.alnedex.transcode.model;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TranscodeConfigParser {

    public ArrayList<TranscodeItem> loadArticles(Context context) {
        ArrayList<TranscodeItem> articles = null;
        InputStream is  = null;
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            // 脚本优先读下载文件夹里面的
            TranscodeResourceLoader tl = new TranscodeResourceLoader(context);
            String fileName = tl.getConfigName();
            String downxml =  context.getFilesDir().getPath() + "/" + fileName;
            File downFile = new File(downxml);

            // The name defaults to transcode.xml when no config download has finished, so this
            // also picks up a files-directory copy of that default name before falling back to the
            // asset.
            if (downFile.exists()) {
                is = context.openFileInput(fileName);
            } else {
                is = context.getAssets().open("transcode.xml");
            }

            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(is, null);
            articles = parseArticles(parser);

        } catch (XmlPullParserException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            TranscodeResourceLoader.closeQuietly(is);
        }

        return articles;
    }


    public ArrayList<TranscodeItem> parseArticles(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        ArrayList<TranscodeItem> articles = null;
        TranscodeItem article = null;
        int eventType = parser.getEventType();
        // An item is created on each article start tag and filled by its article_host and
        // article_content children through nextText. It is appended on the closing article tag. A
        // document with no article elements gives an empty list.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // The list is created only on START_DOCUMENT, so the parser must be handed
                    // over before any next() call.
                    articles = new ArrayList<TranscodeItem>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("article")) {
                        article = new TranscodeItem();
                    } else if (article != null) {
                        if (name.equals("article_host")){
                            article.setHost(parser.nextText());
                        } else if (name.equals("article_content")) {
                            article.setPath(parser.nextText());
                        }
                    }
                    break;
                case  XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("article")
                            && article != null) {
                        articles.add(article);
                    }
                    break;
            }
            eventType = parser.next();
        }
        return articles;
    }


}
