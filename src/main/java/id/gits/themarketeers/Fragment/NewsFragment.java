/*
 * Shows one category of RSS articles in a list, toggles a radio stream and opens a prefilled tweet
 * composer. onCreate reads the category position and a radio flag from the arguments. onCreateView
 * binds views, sets the radio icon from Constant.RADIO_STREAMING, configures the list and calls
 * initDisplay, which starts an asynchronous parse of that category's feed. Each category's
 * callback stores the items in a shared Constant list, caches them as JSON in MainActivity's
 * preferences and shows them through a new NewsAdapter, falling back to that cache on error. Radio
 * taps flip the shared streaming flag and hand service control to a short worker thread.
 */
package id.gits.themarketeers.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import id.gits.themarketeers.Interface.Observable;
import id.gits.themarketeers.MainActivity;
import id.gits.themarketeers.R;
import id.gits.themarketeers.RSS2Parser.RSSItem;
import id.gits.themarketeers.RSS2Parser.SimpleRss2Parser;
import id.gits.themarketeers.RSS2Parser.SimpleRss2ParserCallback;
import id.gits.themarketeers.Service.RadioService;
import id.gits.themarketeers.Utils.Constant;
import id.gits.themarketeers.adapter.NewsAdapter;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link android.app.Fragment} subclass.
 * Use the {@link NewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsFragment extends Fragment implements ObservableScrollViewCallbacks {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the second string given to newInstance; onCreate copies it into mParam2.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the radio flag. It is read with getBoolean, so a missing entry comes back
     * as false.
     */
    private static final String ARG_PARAM3 = "param3";
    /**
     * Tap counter for playRadio. Each tap raises it and a handled tap resets it to zero, so the
     * toggle runs when the count reads exactly 1.
     */
    int counter =0;
    /**
     * ButterKnife.inject sets these fields in onCreateView through the matching injector. They are
     * null before that call and after the injector's reset.
     */
    @InjectView(R.id.recyclerview)
    ObservableRecyclerView mRecylerView;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.fab)
    ImageView fab;
    @InjectView(R.id.playRadio)
    ImageView radio;
    @InjectView(R.id.twitter)
    ImageView twitter;
    @InjectView(R.id.layout)
    LinearLayout linear;

    /**
     * One ProgressDialog per created view. disableButton shows it only when playback is being
     * started, and the worker thread's posted runnable dismisses it.
     */
    ProgressDialog Dialog;

    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Preference keys for each category's cached JSON. Every callback pair reads and writes only
     * its own key, so one category's cache does not replace another's.
     */
    public static final String LatestArticles = "latestArticles";
    public static final String Multimedia = "multimedia";
    public static final String Movement = "movement";
    public static final String Manuever = "manuever";
    public static final String MainStory = "mainStory";
    public static final String Manifesto = "manifesto";
    public static final String MarketeersTheCity = "marketeersTheCity";
    public static final String Message = "message";
    public static final String Maestro = "maestro";
    public static final String MarkYourStyle = "markYourStyle";

    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor editor;

    /**
     * Replaced by a fresh NewsAdapter on every successful load or cache fallback.
     */
    NewsAdapter mAdapter;
    /**
     * Category position as a string, expected to be one of "0" to "9"; it is passed to
     * initDisplay.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Radio flag from the arguments. The icon in onCreateView is chosen from
     * Constant.RADIO_STREAMING instead.
     */
    private boolean mParam3;
    private long mLastClickTime = 0;
    boolean isButtonVisible=false;
    boolean streaming = false;
    /**
     * Worker thread from the most recent disableButton call. Each radio tap creates a new one and
     * overwrites this reference.
     */
    Thread splashTread;
    Observable observable;

    /**
     * Packs the category position, the second string and the radio flag into the fragment's
     * arguments, so they survive the framework recreating the fragment. radioIsPlay is a boxed
     * Boolean that putBoolean unboxes, so passing null throws a NullPointerException here.
     */
    public static NewsFragment newInstance(String param1, String param2, Boolean radioIsPlay) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, radioIsPlay);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The framework recreates fragments through this no-argument constructor, which is why all
     * inputs travel in the arguments Bundle rather than as constructor parameters.
     */
    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the arguments into fields before onCreateView runs. Without arguments mParam1 stays
     * null and the later initDisplay call fails on it, so instances should come from newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run before any bound field is touched. It fills radio, mRecylerView, progressBar
        // and the others from rootView, and it wires the two click handlers.
        ButterKnife.inject(this, rootView);
        // The icon reflects the process-wide streaming flag, not this fragment's own state, so a
        // recreated fragment shows stop while the stream is running.
        if (!Constant.RADIO_STREAMING){
            radio.setImageResource(R.drawable.ic_play_50_2);
        }else{
            radio.setImageResource(R.drawable.ic_stop_50_2);
        }


        // Created here, once the fragment has an activity, because disableButton uses it.
        // disableButton therefore needs onCreateView to have run first.
        Dialog  = new ProgressDialog(getActivity());


        // A RecyclerView draws nothing without a layout manager, so this is set before initDisplay
        // can lead to an adapter being attached.
        mRecylerView .setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecylerView.setItemAnimator(new DefaultItemAnimator());
        // Routes scroll and touch events to this fragment's ObservableScrollViewCallbacks methods,
        // which drive the linear layout's slide animation.
        mRecylerView .setScrollViewCallbacks(this);
        // Starts loading the category chosen in the arguments. The result arrives later through
        // one of the listener callbacks below.
        initDisplay(mParam1);


        return rootView;
    }

    /**
     * Toggles the radio between playing and stopped. It swaps the icon, makes the button
     * unclickable, hands the previous streaming state to disableButton, then flips
     * Constant.RADIO_STREAMING. The button becomes clickable again only when the worker thread in
     * disableButton finishes its wait.
     */
    @OnClick(R.id.playRadio)
    public void playRadio(){
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
        }


        // Trace: counter starts at 0, a tap raises it to 1, the branch below runs and resets it to
        // 0, ready for the next tap.
        counter++;
        if (counter == 1){
            if (!Constant.RADIO_STREAMING){
                radio.setImageResource(R.drawable.ic_stop_50_2);
                // Blocks further taps while the service is being started or stopped. The runnable
                // posted at the end of disableButton's worker re-enables the button about 2.5
                // seconds later.
                radio.setClickable(false);
                // The old flag value is passed before it is flipped, so false here tells
                // disableButton to start the service.
                disableButton(Constant.RADIO_STREAMING);
                Constant.RADIO_STREAMING = true;
                counter = 0;
            }else{
                radio.setImageResource(R.drawable.ic_play_50_2);
                radio.setClickable(false);
                // Passing true makes disableButton only stop the service, without showing the
                // progress dialog.
                disableButton(Constant.RADIO_STREAMING);
                Constant.RADIO_STREAMING = false;
                counter = 0;
            }
        }else{
            // Reached when the count is not 1; a short toast is shown and no toggle happens.
            Toast.makeText(getActivity(), "Mohon Menunggu", Toast.LENGTH_SHORT).show();
        }




    }

    /**
     * isPlay is the streaming state before the tap. false stops any running RadioService and
     * starts it again; true only stops it. Both paths wait on a background thread for _splashTime
     * milliseconds. The main thread then dismisses the dialog and makes the radio button clickable
     * again.
     */
    public void disableButton(final boolean isPlay){
        // Only a start shows the waiting dialog. A stop proceeds without it, though the button
        // still stays disabled for the full wait.
        if (!isPlay){
            Dialog.setMessage("Mohon Menunggu sedang Mengambil data");
            Dialog.show();
        }
        // A plain Thread subclass whose run method sleeps, drives RadioService once and finally
        // posts back to the main thread.
        splashTread = new Thread(){
            @Override
            public void run() {

                try {
                    int waited = 0;
                    // Sleeps in 100 ms steps while _active is true and waited is below
                    // _splashTime. With 2500 that is 25 steps, about 2.5 seconds. Because waited
                    // grows by 100, a limit such as 2550 would round up to 2600.
                    while(_active&&(waited<_splashTime)){
                        sleep(100);
                        if(_active){
                            waited+=100;
                            // The service call happens once, on the first step, about 100 ms after
                            // the tap; the remaining steps only wait.
                            if(waited==100){
                                if (!isPlay){
                                    // Stopping before starting means the start begins a fresh
                                    // RadioService rather than reaching one that is still running.
                                    getActivity().stopService(new Intent(getActivity(), RadioService.class));
                                    getActivity().startService(new Intent(getActivity(), RadioService.class));
                                }else{
                                    // A stop needs no restart. The loop still waits the full time
                                    // before the button is re-enabled.
                                    getActivity().stopService(new Intent(getActivity(), RadioService.class));
                                }


                            }

                        }
                    }
                    // This runs for both paths, on the main thread. When the dialog was never
                    // shown, dismissing it has no visible effect. If the thread is interrupted, it
                    // is skipped and the radio button stays unclickable.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Dialog.dismiss();
                            radio.setClickable(true);
                        }
                    });

                } catch (InterruptedException e) {
                    // do nothing
                }

            }
        };
        // Starts the wait. disableButton returns at once, leaving the button disabled until the
        // posted runnable runs.
        splashTread.start();
    }
    /**
     * Loop condition for the worker in disableButton. While it stays true, the worker waits the
     * full _splashTime.
     */
    protected boolean _active = true;
    /**
     * Total wait in milliseconds before the radio button is re-enabled, counted in 100 ms steps.
     */
    protected int _splashTime = 2500;
    /**
     * Opens the tweet composer with a fixed message. On each tap, Fabric.with initializes the
     * TweetComposer kit against the current activity before the builder is created, so the kit is
     * ready when show is called.
     */
    @OnClick(R.id.twitter)
    public void requestSong(){
        Fabric.with(getActivity(), new TweetComposer());

        TweetComposer.Builder builder = new TweetComposer.Builder(getActivity()).text("Sedang mendengarkan @NewsRadioDemo Good Marketing, Great Music Anytime http://news.example/radio");
        // show launches the composing screen with the text prefilled; nothing is posted until the
        // user sends it there.
        builder.show();

    }
    /**
     * Only logs the scroll position and flags. The slide animation is driven by
     * onUpOrCancelMotionEvent.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.d("Scroll Change", "onScrollChanged: " + "scrollY: " + scrollY + " firstScroll: " + firstScroll + " dragging: " + dragging);

    }

    /**
     * Logs the start of a touch; no state changes here.
     */
    @Override
    public void onDownMotionEvent() {
        Log.d("ScrollDown", "onDownMotionEvent");

    }

    /**
     * Slides the linear layout when a scroll gesture ends. ScrollState.DOWN brings it back to
     * translationY 0. Any other state, including UP and STOP, pushes it down by twice its height,
     * for example 2 × 56 = 112 pixels, which moves it below its resting place.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        Log.v("ScrollUpOrCancel", "onUpOrCancelMotionEvent: scrollState: " + scrollState);
        if (scrollState == ScrollState.DOWN){

            // translationY 0 is the layout's laid-out position, so repeated DOWN gestures leave it
            // in place.
            linear.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).start();
        } else{

            // The offset is computed from the current height each time, so a layout that changes
            // size still moves by twice its new height.
            linear.animate().translationY(linear.getHeight()*2).setInterpolator(new AccelerateInterpolator()).start();

        }
    }
    /**
     * Contract for a host that wants a Uri back from the fragment; only the interface is declared
     * here.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * The callbacks below all follow one pattern. On success, the items are stored in the matching
     * Constant list and cached as JSON under the category's key, then shown. On error, the cached
     * JSON is shown instead. If nothing is cached, the user is offered Wi-Fi settings or exit.
     * A callback that arrives after the fragment has left its activity shows nothing.
     */
    SimpleRss2ParserCallback latestArticlesListener = new SimpleRss2ParserCallback() {
        // The items and their JSON are stored before the getActivity() check. A result that lands
        // after the fragment has left its activity therefore still refreshes the shared list and
        // the cache used by a later error.
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            // Constant.Latest_Articles now holds the parser's own list object, so other code
            // reading it sees exactly these items.
            Constant.Latest_Articles = items;
            //create json string
            String jsonLatestArticles = new Gson().toJson(items);
            //add shared preference
            MainActivity.editor.putString(LatestArticles, jsonLatestArticles);
            // commit writes the preference synchronously, so the cache is on disk before the list
            // is shown.
            MainActivity.editor.commit();
            if (getActivity() == null) return;

            // A new adapter replaces the old one rather than updating it, so the list restarts
            // from the new data.
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            // The progress bar made visible in initDisplay is hidden, and the list is revealed
            // only once there is data to show.
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Exception ex) {
            // Prefixing an empty string turns a null exception message into the text null, which
            // Log.d accepts.
            Log.d("error", "" + ex.getMessage());
            if (getActivity() == null) return;
            Gson gson = new Gson();
            // getString falls back to an empty string when this key has never been written, and
            // Gson returns null for empty input, so la is null when nothing was cached.
            RSSItem[] la = gson.fromJson(MainActivity.sharedpreferences.getString(LatestArticles, ""), RSSItem[].class);
            if (la == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet or check your internet connection");
                // The positive button opens the system Wi-Fi settings screen.
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                // The negative button finishes the hosting activity, closing the screen.
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                // Arrays.asList gives a fixed-size list backed by the decoded array, so the
                // restored Constant list cannot grow or shrink.
                Constant.Latest_Articles = Arrays.asList(la);
                // A second Arrays.asList view over the same array, so the adapter and the Constant
                // list share the same items.
                mAdapter =   new NewsAdapter(Arrays.asList(la), R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }


    };

    /**
     * Main-story callbacks, keyed by MainStory and stored in Constant.Main_Story_Data. As in the
     * latest-articles pair, onError leaves the progress bar visible under the no-cache dialog.
     */
    SimpleRss2ParserCallback mainStoryListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Main_Story_Data = items;
            String mainStory = new Gson().toJson(items);
            MainActivity.editor.putString(MainStory, mainStory);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            // Logs the stored list after the activity check, so nothing is logged for a detached
            // fragment.
            Log.d("SimpleRss2ParserDemo", "" + Constant.Main_Story_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Exception ex) {
            Log.d("error", "" + ex.getMessage());
            if (getActivity() == null) return;
            Gson gson = new Gson();
            // A missing MainStory entry decodes to null and leads to the dialog below.
            RSSItem[] ms = gson.fromJson(MainActivity.sharedpreferences.getString(MainStory, ""), RSSItem[].class);
            if (ms == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Main_Story_Data =  Arrays.asList(ms);
                // The adapter receives the list just stored in Constant.Main_Story_Data, so both
                // refer to the same fixed-size list.
                mAdapter =   new NewsAdapter(Constant.Main_Story_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }

    };


    /**
     * Manifesto callbacks, keyed by Manifesto and stored in Constant.Manifesto_Data.
     */
    SimpleRss2ParserCallback manifestoListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Manifesto_Data = items;
            String manifesto = new Gson().toJson(items);
            MainActivity.editor.putString(Manifesto, manifesto);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Manifesto Data", "" + Constant.Manifesto_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        // Unlike the first two pairs, this onError does not log the exception. It goes straight to
        // the activity check and the cache lookup.
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;
            Gson gson = new Gson();
            // Returns null when no Manifesto JSON was ever saved, which selects the dialog branch.
            RSSItem[] mani = gson.fromJson(MainActivity.sharedpreferences.getString(Manifesto, ""), RSSItem[].class);
            if (mani == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                // Restoring from cache also refills the shared Constant list, as a fresh fetch
                // would.
                Constant.Manifesto_Data =  Arrays.asList(mani);
                mAdapter =   new NewsAdapter(Constant.Manifesto_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }

    };
    /**
     * Maestro callbacks, keyed by Maestro and stored in Constant.Maestro_Data. They follow the
     * same order as the others: store, cache, check the activity, show.
     */
    SimpleRss2ParserCallback maestroListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {

            Constant.Maestro_Data = items;
            String maestro = new Gson().toJson(items);
            MainActivity.editor.putString(Maestro, maestro);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Maestro Data", "" + Constant.Maestro_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            // When the fragment is detached, the error is dropped without logging or reading the
            // cache.
            if (getActivity() == null) return;
            Gson gson = new Gson();
            RSSItem[] mae = gson.fromJson(MainActivity.sharedpreferences.getString(Maestro, ""), RSSItem[].class);
            if (mae == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                // Fixed-size list restored from the cached array.
                Constant.Maestro_Data = Arrays.asList(mae);
                mAdapter =   new NewsAdapter(Constant.Maestro_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }

    };
    /**
     * Manuever callbacks, keyed by Manuever and stored in Constant.Manuever_Data.
     */
    SimpleRss2ParserCallback manueverListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {

            Constant.Manuever_Data = items;
            String manuever = new Gson().toJson(items);
            MainActivity.editor.putString(Manuever, manuever);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Manuever Data", "" + Constant.Manuever_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;

            // Here the progress bar is hidden before the cache lookup, so when nothing is cached
            // the dialog appears without the spinner behind it.
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            // getString returns an empty string for a never-written Manuever key, and Gson maps
            // that to null.
            RSSItem[] manu = gson.fromJson(MainActivity.sharedpreferences.getString(Manuever, ""), RSSItem[].class);
            if (manu == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Manuever_Data = Arrays.asList(manu);
                mAdapter =   new NewsAdapter(Constant.Manuever_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Movement callbacks, keyed by Movement and stored in Constant.Movement_Data. The onError side
     * hides the progress bar before reading the cache.
     */
    SimpleRss2ParserCallback movementListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Movement_Data = items;
            String movement = new Gson().toJson(items);
            MainActivity.editor.putString(Movement, movement);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Movement Data", "" + Constant.Movement_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;

            // Hidden before the lookup, so neither branch leaves the spinner running.
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            RSSItem[] move = gson.fromJson(MainActivity.sharedpreferences.getString(Movement, ""), RSSItem[].class);
            if (move == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                // Fixed-size list over the cached array, shared with the adapter below.
                Constant.Movement_Data = Arrays.asList(move);
                mAdapter =   new NewsAdapter(Constant.Movement_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Message callbacks, keyed by Message and stored in Constant.Message_Data.
     */
    SimpleRss2ParserCallback messageListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Message_Data = items;
            String message = new Gson().toJson(items);
            MainActivity.editor.putString(Message, message);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Message Data", "" + Constant.Message_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;

            // As in the Manuever and Movement pairs, the spinner is hidden before the cache is
            // consulted.
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            RSSItem[] messa = gson.fromJson(MainActivity.sharedpreferences.getString(Message, ""), RSSItem[].class);
            if (messa == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Message_Data = Arrays.asList(messa);
                mAdapter =   new NewsAdapter(Constant.Message_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Mark-your-style callbacks, keyed by MarkYourStyle and stored in
     * Constant.Mark_Your_Style_Data.
     */
    SimpleRss2ParserCallback markYourStyleListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Mark_Your_Style_Data = items;
            String markYourStyle = new Gson().toJson(items);
            MainActivity.editor.putString(MarkYourStyle, markYourStyle);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("mark Your Style", "" + Constant.Mark_Your_Style_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            // A missing entry yields null through the empty-string default, which selects the
            // dialog.
            RSSItem[] mar = gson.fromJson(MainActivity.sharedpreferences.getString(MarkYourStyle, ""), RSSItem[].class);
            if (mar == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Mark_Your_Style_Data = Arrays.asList(mar);
                mAdapter =   new NewsAdapter(Constant.Mark_Your_Style_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Callbacks keyed by MarketeersTheCity and stored in Constant.Marketeers_The_City_Data,
     * following the same store, cache, check, show order.
     */
    SimpleRss2ParserCallback marketeersTheCityListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            Constant.Marketeers_The_City_Data = items;
            String marketeersTheCity = new Gson().toJson(items);
            MainActivity.editor.putString(MarketeersTheCity, marketeersTheCity);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Marketeers The City ", "" + Constant.Marketeers_The_City_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Looked up only after the activity check, so a detached fragment skips both the read
            // and the dialog.
            RSSItem[] mark = gson.fromJson(MainActivity.sharedpreferences.getString(MarketeersTheCity, ""), RSSItem[].class);
            if (mark == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Marketeers_The_City_Data = Arrays.asList(mark);
                mAdapter =   new NewsAdapter(Constant.Marketeers_The_City_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Multimedia callbacks, keyed by Multimedia and stored in Constant.Multimedia_Data.
     */
    SimpleRss2ParserCallback multimediaListener = new SimpleRss2ParserCallback() {
        @Override
        public void onFeedParsed(List<RSSItem> items) {
            // Unlike the other onFeedParsed methods, this one hides the progress bar first, ahead
            // of storing, caching and the activity check. It hides it again before showing the
            // list.
            progressBar.setVisibility(View.GONE);
            Constant.Multimedia_Data = items;
            String multimedia = new Gson().toJson(items);
            MainActivity.editor.putString(Multimedia, multimedia);
            MainActivity.editor.commit();
            if (getActivity() == null) return;
            Log.d("Multimedia", "" + Constant.Multimedia_Data);
            mAdapter =   new NewsAdapter(items, R.layout.row_list,getActivity());
            mRecylerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
            mRecylerView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onError(Exception ex) {
            if (getActivity() == null) return;
            progressBar.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Same null-means-no-cache rule as the other categories, under the Multimedia key.
            RSSItem[] mul = gson.fromJson(MainActivity.sharedpreferences.getString(Multimedia, ""), RSSItem[].class);
            if (mul == null){
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder.setMessage("There is no data to cache, please connect to internet");
                alertDialogBuilder.setPositiveButton("Turn On Wifi",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Application", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }else{
                Constant.Multimedia_Data = Arrays.asList(mul);
                mAdapter =   new NewsAdapter(Constant.Multimedia_Data, R.layout.row_list,getActivity());
                mRecylerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mRecylerView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Starts loading the feed for one category. pos is compared against the strings "0" to "9",
     * each paired with its own feed address and callback. Any other string starts nothing and
     * leaves the progress bar as it was. pos must not be null, since equals is called on it.
     */
    public void initDisplay(String pos){

        if(pos.equals("0")){
            // "0" loads the main feed into latestArticlesListener. The positions that follow do
            // not match the order of the key constants; for example "3" is Manuever and "4" is
            // MainStory.
            SimpleRss2Parser latestArticles = new SimpleRss2Parser("http://news.example/rss/feed", latestArticlesListener);
            // parseAsync returns before any data arrives, so the spinner is shown on the next line
            // and hidden later by the callback.
            latestArticles.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("1")){
            // "1" pairs the multimedia feed with multimediaListener.
            SimpleRss2Parser multimedia = new SimpleRss2Parser("http://www.news.example/article/category/multimedia/feed", multimediaListener);
            multimedia.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("2")){
            // "2" pairs the movement feed with movementListener.
            SimpleRss2Parser movement = new SimpleRss2Parser("http://www.news.example/article/category/movement/feed", movementListener);
            movement.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("3")){
            SimpleRss2Parser manuever = new SimpleRss2Parser("http://www.news.example/article/category/maneuver/feed", manueverListener);
            manuever.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("4")){
            // "4" is the main-story feed; its callback logs and caches under MainStory.
            SimpleRss2Parser mainStory = new SimpleRss2Parser("http://www.news.example/article/category/main-story/feed", mainStoryListener);
            mainStory.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("5")){
            SimpleRss2Parser manifesto = new SimpleRss2Parser("http://www.news.example/article/category/manifesto/feed", manifestoListener);
            manifesto.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("6")){
            // "6" uses marketeersTheCityListener, whose cache lives under the MarketeersTheCity
            // key.
            SimpleRss2Parser marketeersTheCity = new SimpleRss2Parser("http://www.news.example/article/category/marketeers-the-city/feed", marketeersTheCityListener);
            marketeersTheCity.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("7")){
            SimpleRss2Parser message = new SimpleRss2Parser("http://www.news.example/article/category/message/feed", messageListener);
            message.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("8")){
            SimpleRss2Parser maestro = new SimpleRss2Parser("http://www.news.example/article/category/maestro/feed", maestroListener);
            maestro.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }else if (pos.equals("9")){
            // "9" is the last handled position. Adding a category means a new branch, callback,
            // key constant and Constant list, following this pattern.
            SimpleRss2Parser markYourStyle = new SimpleRss2Parser("http://www.news.example/article/category/mark-your-style/feed", markYourStyleListener);
            markYourStyle.parseAsync();
            progressBar.setVisibility(View.VISIBLE);
        }

    }

}
