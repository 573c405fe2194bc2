/*
 * Turns an article into two JSON strings for the transcode page and reports them through a
 * TranscodeCallback. transcodeUrl stores the request in fields and looks up extraction rules for
 * the URL. If rules exist, it starts a TranscodeWorker thread that fetches the page and calls the
 * collect and apply methods here. transcodeContent skips fetching and serializes the given content
 * directly. collectLinks and collectImages fill the replacement and style lists, which must be
 * filled before the apply methods run and keep growing if one instance is reused.
 */
package com.alnedex.transcode.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alnedex.transcode.model.ArticleTranscodeMgr;
import com.alnedex.transcode.model.TranscodeItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ArticleTranscoder {

  /**
   * Pairs of a relative src value and its absolute form, applied as plain text across the whole
   * content, so every occurrence of that text changes, not just the attribute.
   */
  private ArrayList<Replacement> srcReplacements;
  /**
   * Pairs of an img tag's full serialized HTML and the same HTML with the lazy-load URL moved into
   * src. A pair only takes effect where the content still holds that exact text.
   */
  private ArrayList<Replacement> lazyImageReplacements;
  /**
   * Raw style values found on images and on their direct parents; removeInlineStyles deletes these
   * values from the content.
   */
  private ArrayList<InlineStyle> imageStyles;
  private ArrayList<InlineStyle> parentStyles;
  /**
   * Pairs of an anchor's outer HTML and its inner HTML, so applying them unwraps links but keeps
   * their text and child markup.
   */
  private ArrayList<Replacement> linkReplacements;

  /**
   * Results written by transcodeContent or by the worker thread and passed to the callback.
   */
  String infoJson;
  String contentJson;
  /**
   * Request data set by transcodeUrl and read by TranscodeWorker on its own thread; an empty title
   * makes the worker report failure.
   */
  String title;
  String source;
  String time;
  String baseUrl;
  /**
   * Created once per transcoder; each startWorker call runs it on a new thread.
   */
  Runnable worker;

  /**
   * Extraction rules for baseUrl; the worker uses each rule's path as a CSS selector, in list
   * order.
   */
  ArrayList<TranscodeItem> transcodeItems;

  TranscodeCallback callback;

  public ArticleTranscoder(TranscodeCallback callbackObject) {
    worker = new TranscodeWorker(this);
    callback = callbackObject;

    srcReplacements = new ArrayList<Replacement>();
    lazyImageReplacements = new ArrayList<Replacement>();
    imageStyles = new ArrayList<InlineStyle>();
    parentStyles = new ArrayList<InlineStyle>();
    linkReplacements = new ArrayList<Replacement>();
  }

  /**
   * Applies link pairs in collection order with literal String.replace. Returns the input
   * unchanged when no links were collected.
   */
  String applyLinkReplacements(String tmpcontent) {
    int replacementCount = linkReplacements.size();

    for (int i = 0; i < replacementCount; i++) {
      tmpcontent = tmpcontent.replace(linkReplacements.get(i).getFrom(), linkReplacements.get(i)
          .getTo());
    }

    return tmpcontent;
  }

  /**
   * Walks every img in the fetched document once and records style values to strip, a lazy-load
   * rewrite when the tag carries data-src or data-original, and an absolute form of a relative
   * src. doc itself is not changed; the results act only when the apply methods run on the
   * selected content.
   */
  void collectImages(Document doc) {
    Elements el = doc.select("img");

    int size = el.size();

    for (int i = 0; i < size; i++) {
      if (!el.get(i).parent().toString().isEmpty()) {
        // 获取最近的父节点的内联CSS
        String fathernode_style = el.get(i).parent().attr("style").toString();
        if (!fathernode_style.isEmpty()) {
          InlineStyle fatherNodeStyle = new InlineStyle(fathernode_style);
          parentStyles.add(fatherNodeStyle);
        }
      }

      // 获取img标签内的style内容
      String img_node = el.get(i).toString();

      // The test is on the tag's whole HTML, so a word "style" in another attribute also passes;
      // the empty-value check below then drops tags without a style attribute.
      if (img_node.contains("style")) {
        String style = el.get(i).attr("style").toString();
        if (!style.isEmpty()) {
          InlineStyle imgStyle = new InlineStyle(style);
          imageStyles.add(imgStyle);
        }
      }

      String replacement = null;

      // data-src wins over data-original when both appear. With a src present, its value text is
      // swapped for the lazy URL inside the tag HTML. Without one, every data-src in the tag is
      // renamed, so a tag with data-src="a.png" and no src ends up with src="a.png".
      if (img_node.contains("data-src")) {
        String originalSrcContent = el.get(i).attr("src").toString();
        String replaceSrcContent = el.get(i).attr("data-src").toString();

        if (!originalSrcContent.isEmpty()) {
          replacement = img_node.replace(originalSrcContent, replaceSrcContent);

        } else {
          replacement = img_node.replaceAll("data-src", "src");
        }

      } else if (img_node.contains("data-original")) {
        String originalSrcContent = el.get(i).attr("src").toString();
        String replaceSrcContent = el.get(i).attr("data-original").toString();

        if (!originalSrcContent.isEmpty()) {
          replacement = img_node.replace(originalSrcContent, replaceSrcContent);
        } else {
          replacement = img_node.replaceAll("data-original", "src");
        }
      }

      if (replacement != null) {
        lazyImageReplacements.add(new Replacement(img_node, replacement));
      }

      if (img_node.contains("src")) {
        String src = el.get(i).attr("src").toString();
        String fixedSrc = null;
        // The http and https tests match anywhere in the value, so any src mentioning http is kept
        // as absolute.
        if (!src.isEmpty() && !src.contains("http") && !src.contains("https")) {
          // firstStr is safe because src is non-empty here; srcpre falls back to the whole value
          // for a one-character src.
          String firstStr = src.substring(0, 1);
          String srcpre = src.length() > 1 ? src.substring(0, 2) : src;

          // With a base ending in /news/a.html, "./img/1.png" becomes the base cut at its last
          // slash plus /img/1.png, that is .../news/img/1.png.
          if (srcpre.equals("./")) {
            String srcsuffix = src.substring(2);

            int index = baseUrl.lastIndexOf("/");

            CharSequence str = baseUrl.subSequence(0, index);

            fixedSrc = str + "/" + srcsuffix;

          } else if (srcpre.equals("//")) {
            try {
              String protocol = new URL(baseUrl).getProtocol();
              fixedSrc = protocol + ":" + src;

            } catch (MalformedURLException e) {
              e.printStackTrace();

            } catch (Exception e) {
              e.printStackTrace();

            }

          } else if (firstStr.contains(".")) {
            try {
              fixedSrc = new URL(new URL(baseUrl), src).toString();
            } catch (MalformedURLException e) {
              e.printStackTrace();
            }

          } else if (firstStr.contains("/")) {
            try {
              URL url = new URL(baseUrl);
              String protocol = url.getProtocol();
              String host = url.getAuthority();
              fixedSrc = protocol + "://" + host + src;
            } catch (MalformedURLException e) {
              e.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          // A src matching none of these shapes, such as "img/1.png", or one whose base fails to
          // parse gets no replacement.
          if (fixedSrc != null) {
            srcReplacements.add(new Replacement(src, fixedSrc));

          }

        }

      }

    }
  }

  /**
   * Keeps the rules for baseUrl in transcodeItems for the worker; a null or empty list means there
   * is nothing to transcode.
   */
  private boolean loadTranscodeItems() {
    transcodeItems = ArticleTranscodeMgr.getInstance().getArticleTranscodeItem(baseUrl);
    return transcodeItems != null && transcodeItems.size() > 0;

  }

  /**
   * Literal replacement again, so a short value like "/a.png" is also rewritten inside any longer
   * text that contains it.
   */
  String applySrcReplacements(String tmpcontent) {
    int replacementCount = srcReplacements.size();

    for (int i = 0; i < replacementCount; i++) {
      tmpcontent = tmpcontent.replace(srcReplacements.get(i).getFrom(), srcReplacements.get(i)
          .getTo());
    }
    return tmpcontent;
  }

  /**
   * Keeps the network fetch off the caller's thread. With a null baseUrl no thread starts and no
   * result is reported.
   */
  private void startWorker() {
    if (baseUrl != null) {
      Thread workerThread = new Thread(this.worker);
      workerThread.start();
    }
  }

  /**
   * Records one pair per anchor in the whole document; anchors outside the selected content simply
   * find no match.
   */
  void collectLinks(Document doc) {
    Elements el = doc.select("a");

    int size = el.size();

    for (int i = 0; i < size; i++) {
      String str = el.get(i).toString();

      String strText = el.get(i).html();

      linkReplacements.add(new Replacement(str, strText));
    }
  }

  /**
   * Each pair matches only where the content still holds the tag's exact collected HTML.
   */
  final String applyLazyImageReplacements(String content) {
    String tmpContent = content;
    int replaceCount = lazyImageReplacements.size();

    for (int i = 0; i < replaceCount; i++) {
      tmpContent = tmpContent.replace(lazyImageReplacements.get(i).getFrom(), lazyImageReplacements
          .get(i).getTo());
    }
    return tmpContent;
  }

  /**
   * Deletes only the style values, leaving an empty style attribute, and deletes them anywhere in
   * the content. Parent values go first, then image values.
   */
  final String removeInlineStyles(String content) {
    String tmpContent = content;
    int parentStyleCount = parentStyles.size();

    for (int i = 0; i < parentStyleCount; i++) {
      tmpContent = tmpContent.replace(parentStyles.get(i).getStyle(), "");
    }

    int imageStyleCount = imageStyles.size();

    for (int i = 0; i < imageStyleCount; i++) {
      tmpContent = tmpContent.replace(imageStyles.get(i).getStyle(), "");
    }

    return tmpContent;
  }

  /**
   * The fields must be set before the worker starts, because it reads them. With no rules, the
   * callback fires at once on the calling thread with nulls; otherwise it fires later from the
   * worker thread.
   */
  public void transcodeUrl(String title, String source, String time, String baseUrl) {
    this.title = title;
    this.source = source;
    this.time = time;
    this.baseUrl = baseUrl;
    if (loadTranscodeItems()) {
      startWorker();
    }else{
      callback.onResult(null, null);
    }

  }

  /**
   * Wraps already-extracted content without fetching or cleaning it and calls back before
   * returning. Gson.toJson always yields a string here, so the view always treats this path as a
   * success.
   */
  public void transcodeContent(String title, String source, String time, String content) {
    ArticleAfterTranscodeInfo mArticleAfterTranscodeInfo = new ArticleAfterTranscodeInfo(title,
        source, time, "", content);
    GsonBuilder gsonBuilder = new GsonBuilder();
    // With escaping off, characters such as < and > stay literal in the JSON instead of becoming
    // unicode escapes.
    gsonBuilder.disableHtmlEscaping();
    Gson gson = gsonBuilder.create();
    infoJson = gson.toJson(mArticleAfterTranscodeInfo);

    // The second JSON carries only the content; the other fields are empty strings.
    ArticleAfterTranscodeInfo mArticleAfterTranscodeJson = new ArticleAfterTranscodeInfo("", "",
        "", "", content);
    GsonBuilder gsonJsonBuilder = new GsonBuilder();
    gsonJsonBuilder.disableHtmlEscaping();
    Gson jsonStr = gsonJsonBuilder.create();
    contentJson = jsonStr.toJson(mArticleAfterTranscodeJson);
    callback.onResult(infoJson, contentJson);
  }

}
