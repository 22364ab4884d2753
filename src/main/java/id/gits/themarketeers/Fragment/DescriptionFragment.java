/*
 * Builds one HTML page for an article from the strings that newInstance puts into the fragment's
 * arguments, shows it in an ObservableWebView, and passes the end of each touch scroll on to the
 * hosting activity. onCreateView escapes the title and the author-and-date line, adds an image tag
 * only when an image URL was given, and appends the content HTML unchanged. The host must
 * implement Observable, because onUpOrCancelMotionEvent casts getActivity() to it.
 */
package id.gits.themarketeers.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import id.gits.themarketeers.Interface.Observable;
import id.gits.themarketeers.R;

/**
 * One article as a web page: title, author and date, image and HTML content. Scrolling it hides
 * or brings back the hosting activity's share bar.
 */
public class DescriptionFragment extends Fragment implements ObservableScrollViewCallbacks {
    private static final String ARG_KATEGORI = "kategori";
    private static final String ARG_TITLE = "title";
    private static final String ARG_AUTHOR_N_DATE = "authorNdate";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_URL = "url";
    private static final String ARG_IMAGE = "image";

    /**
     * All six strings go into the arguments Bundle rather than fields, so the framework can hand
     * them back when it re-creates the fragment.
     */
    public static DescriptionFragment newInstance(String kategori, String title, String authorNdate,
                                                  String content, String url, String image) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KATEGORI, kategori);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_AUTHOR_N_DATE, authorNdate);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_URL, url);
        args.putString(ARG_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    public DescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ObservableWebView webView = (ObservableWebView) inflater.inflate(R.layout.fragment_description, container, false);
        Bundle args = getArguments();
        // htmlEncode makes a title such as "A & B" show literally instead of being read as markup.
        String page = "<h2>" + TextUtils.htmlEncode(args.getString(ARG_TITLE)) + "</h2>"
                + "<p>" + TextUtils.htmlEncode(args.getString(ARG_AUTHOR_N_DATE)) + "</p>";
        if (args.getString(ARG_IMAGE) != null) {
            page += "<img src=\"" + args.getString(ARG_IMAGE) + "\" width=\"100%\"/>";
        }
        page += args.getString(ARG_CONTENT);
        // The article URL is the base, so relative links and image paths inside the content
        // resolve against the article's own address.
        webView.loadDataWithBaseURL(args.getString(ARG_URL), page, "text/html", "UTF-8", null);
        webView.setScrollViewCallbacks(this);
        return webView;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // NewsFragment's rule: a downward scroll state brings the bar back, any other hides it.
        Observable observable = (Observable) getActivity();
        // DOWN calls ScroolUp, which the article test shows puts the share bar back at translation
        // 0. UP, STOP or a null state calls ScrollDown, which slides the bar down by its own
        // height.
        if (scrollState == ScrollState.DOWN) {
            observable.ScroolUp();
        } else {
            observable.ScrollDown();
        }
    }
}
