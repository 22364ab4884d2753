/*
 * Shows one article and offers ways to share its link. onCreate reads the category, title,
 * author/date, content, url and image extras from the launching intent. It titles the toolbar with
 * the category and puts a DescriptionFragment built from all six extras into the container. The
 * Observable callbacks slide the bottom share bar out of view on ScrollDown and bring it back on
 * ScroolUp. Each of the four share buttons reads the url, and the tweet also reads the title, from
 * that same intent, so the extras must be present when a button is tapped.
 */
package id.gits.themarketeers;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.IconTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.android.gms.plus.PlusShare;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import id.gits.themarketeers.Fragment.DescriptionFragment;
import id.gits.themarketeers.Interface.Observable;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class DescriptionActivity extends ActionBarActivity implements Observable {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * This field is never assigned or read within this class.
     */
    ObservableScrollViewCallbacks listener;
    @InjectView(R.id.share)
    LinearLayout share;
    /**
     * This screen's own intent. The G+ and Twitter handlers read the url and title from it.
     */
    Intent i;
    @InjectView(R.id.plus)
    IconTextView plus;
    @InjectView(R.id.facebookShare)
    IconTextView facebookShare;
    @InjectView(R.id.twitterShare)
    IconTextView twitterShare;
    @InjectView(R.id.Gplus)
    IconTextView gPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. The layout must exist before ButterKnife.inject can find the
        // views, and toolbar must be injected before it becomes the support action bar.
        setContentView(R.layout.activity_description);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_back);
        i = getIntent();
        // The screen title is the category extra, not the article title.
        getSupportActionBar().setTitle(i.getStringExtra("kategori"));
        Fragment fragment = DescriptionFragment.newInstance(i.getStringExtra("kategori"), i.getStringExtra("title"), i.getStringExtra("authorNdate"), i.getStringExtra("content"), i.getStringExtra("url"), i.getStringExtra("image"));
        // The fragment is built on every creation but committed only the first time. On a
        // recreation, the fragment manager restores the fragment that was already shown.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this screen, which returns to whatever screen launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void ScrollDown() {
        // Moving the bar down by its own height puts it fully below its laid-out position. For
        // example, a bar 56 px tall ends up 56 px lower.
        share.animate().translationY(share.getHeight()).setInterpolator(new AccelerateInterpolator()).start();
    }

    @Override
    public void ScroolUp() {
        // Translation 0 returns the bar to its layout position. Both directions use an
        // accelerating animation.
        share.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).start();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends android.support.v4.app.Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_description2, container, false);
            return rootView;
        }
    }

    @OnClick(R.id.plus)
    public void sharePlus() {
        // Opens the system chooser for a plain-text send containing the article url. The subject
        // is a fixed literal.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // With this flag, the chosen share app is removed from this task when the task is reset by
        // relaunching it from the launcher.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // This local shadows the field and reads the same intent.
        Intent i = getIntent();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ini judul");
        sendIntent.putExtra(Intent.EXTRA_TEXT, i.getStringExtra("url"));
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

    @OnClick(R.id.Gplus)
    public void gPlusShare() {
        // Launch the Google+ share dialog with attribution to your app.
        Intent shareIntent = new PlusShare.Builder(this)
                .setType("text/plain")
                .setContentUrl(Uri.parse(i.getStringExtra("url")))
                .getIntent();

        // The request code is 0. This class does not override onActivityResult, so the result is
        // not read.
        startActivityForResult(shareIntent, 0);
    }

    @OnClick(R.id.twitterShare)
    public void twitterShare() {
        // Fabric is set up with the TweetComposer kit on every tap, just before the composer
        // opens.
        Fabric.with(this, new TweetComposer());
        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                .text(i.getStringExtra("title") + " " + i.getStringExtra("url"));
        builder.show();
    }

    @OnClick(R.id.facebookShare)
    public void facebookShare() {
        // The second argument is never read by share. The url becomes both the subject and the
        // text.
        share("facebook", "Hello", getIntent().getStringExtra("url"));
    }

    /**
     * Lists every activity that accepts a text/plain ACTION_SEND and keeps those whose package or
     * activity name, in lower case, contains nameApp. nameApp must therefore be lower case. Each
     * match gets its own intent with the text and its package pinned. The first match becomes the
     * chooser's main target and the rest go in as initial intents. For example, with two matching
     * activities the chooser shows both. If nothing handles the send at all, nothing opens.
     */
    private void share(String nameApp, String imagePath, String text) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || info.activityInfo.name.toLowerCase().contains(nameApp)) {
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, text);
                        targetedShare.putExtra(Intent.EXTRA_TEXT, text);
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                }
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
