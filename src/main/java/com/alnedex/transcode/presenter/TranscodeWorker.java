/*
 * Runs one URL transcode on a background thread, reading its input from the owning
 * ArticleTranscoder and writing its JSON back there. It fetches baseUrl with jsoup and takes the
 * first rule selector that yields non-empty HTML. It then runs the transcoder's collect and apply
 * passes on that HTML, cleans it and serializes two JSON strings. Every run ends with exactly one
 * callback call on this thread: both strings on success, nulls otherwise.
 */
package com.alnedex.transcode.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

class TranscodeWorker  implements  Runnable{

   final ArticleTranscoder transcoder;

   TranscodeWorker(ArticleTranscoder transcoder) {
      this.transcoder = transcoder;
   }

   @Override
   public void run() {
      Document doc;
      String content = null;
      boolean success = false;
      if(transcoder.transcodeItems != null){

         // The timeout is in milliseconds, so after ten seconds the fetch fails into the
         // IOException branch.
         Connection connection = Jsoup.connect(transcoder.baseUrl).timeout(10000);
         connection.header("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");

         try {
            doc = connection.get();


            // Rules are tried in list order and a null path is skipped. The first selector whose
            // matches serialize to non-empty HTML wins; if none do, the run fails.
            for(int i = 0; i < transcoder.transcodeItems.size(); i++) {
               if (transcoder.transcodeItems.get(i).getPath() != null) {
                  content = doc.select(transcoder.transcodeItems.get(i).getPath()).toString();
               }
               if(content != null && !content.isEmpty()){
                  break;
               }
            }


            // A missing title counts as failure even when content was found, so the view falls
            // back to the original page.
            if (transcoder.title != null && !transcoder.title.isEmpty()) {
               if (content != null && !content.isEmpty()) {
                  // Collection scans the whole document, but the replacements apply only to the
                  // selected content string.
                  transcoder.collectLinks(doc);
                  transcoder.collectImages(doc);

                  String tmpcontent = content;
                  // Order: links are unwrapped, src values made absolute, lazy images rewritten
                  // and styles stripped, then the relaxed safelist cleans the result against
                  // baseUrl.
                  tmpcontent = transcoder.applyLinkReplacements(tmpcontent);
                  tmpcontent = transcoder.applySrcReplacements(tmpcontent);
                  tmpcontent = transcoder.applyLazyImageReplacements(tmpcontent);
                  tmpcontent = transcoder.removeInlineStyles(tmpcontent);
                  tmpcontent = Jsoup.clean(tmpcontent, transcoder.baseUrl, Safelist.relaxed());

                  // The info JSON holds the fully processed HTML, while the content JSON below
                  // holds the selected HTML only cleaned, without the replacement passes.
                  ArticleAfterTranscodeInfo mArticleAfterTranscodeInfo = new ArticleAfterTranscodeInfo(
                          transcoder.title, transcoder.source, transcoder.time, transcoder.baseUrl, tmpcontent);
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  gsonBuilder.disableHtmlEscaping();
                  Gson gson = gsonBuilder.create();
                  transcoder.infoJson = gson.toJson(mArticleAfterTranscodeInfo);
                  //article content json
                  ArticleAfterTranscodeInfo mArticleAfterTranscodeJson = new ArticleAfterTranscodeInfo(
                          "", "",
                          "", "", Jsoup.clean(content, transcoder.baseUrl, Safelist.relaxed()));
                  GsonBuilder gsonJsonBuilder = new GsonBuilder();
                  gsonJsonBuilder.disableHtmlEscaping();
                  Gson jsonStr = gsonJsonBuilder.create();
                  transcoder.contentJson = jsonStr.toJson(mArticleAfterTranscodeJson);
                  success = true;
               }
            }

         } catch (IOException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // WebViewCallback receives this on the worker thread and hands it to the view's Handler.
      if (success) {
         transcoder.callback.onResult(transcoder.infoJson, transcoder.contentJson);
      }else{
         transcoder.callback.onResult(null, null);
      }
   }

}
