/*
 * Shows two Firebase-backed lists, categories in a horizontal row and latest stories in a vertical
 * list, together with a MAX banner and an interstitial ad. onCreateView inflates the layout.
 * onActivityCreated then finds the views, starts ad SDK initialization, wires the two view-all
 * buttons and attaches one value listener each to the "Category" and "Latest Story" nodes.
 * onDestroyView detaches those listeners. The banner and the interstitial both report to this
 * fragment, so their callbacks share retryAttempt. interstitialAd stays null until the SDK
 * initialization callback calls LoadMaxInterstitialAd.
 */
package com.obrenex.desistoryhindi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlankFragment extends Fragment implements MaxAdListener, MaxAdViewAdListener
{
    RecyclerAdapter adapter;
    ValueEventListener categoryListener;
    Button categoryviewall;
    DatabaseReference databaseReference;
    private MaxInterstitialAd interstitialAd;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    DatabaseReference reference;
    DatabaseReference reference1;
    /**
     * Counts interstitial load failures since the last successful load and sets the retry delay in
     * onAdLoadFailed. Banner callbacks reach the same counter because both ads use this fragment
     * as their listener.
     */
    private int retryAttempt;
    LatestStoryAdapter storyAdapter;
    ValueEventListener storyListener;
    Button storyviewall;
    Toolbar toolbar;
    /**
     * Owned by the fragment and rebuilt in place by the category listener on every database
     * change, then handed to a new RecyclerAdapter.
     */
    List<Adapter2> categories;
    /**
     * Rebuilt in place by the story listener on every change, then handed to a new
     * LatestStoryAdapter.
     */
    List<Model> models;
    
    public BlankFragment() {
        this.categories = new ArrayList<Adapter2>();
        this.models = new ArrayList<Model>();
    }
    
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's options items are not delivered, so the home handling
        // in onOptionsItemSelected would never run.
        this.setHasOptionsMenu(true);
    }
    
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_blank, viewGroup, false);
    }
    
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Toast.makeText(this.getContext(), "Please wait.. Loading.......", Toast.LENGTH_SHORT).show();
        // Views are looked up through the activity, which also finds views in this fragment's
        // inflated layout once it is attached.
        this.recyclerView = this.getActivity().findViewById(R.id.list);
        this.recyclerView2 = this.getActivity().findViewById(R.id.rec2);
        this.storyviewall = this.getActivity().findViewById(R.id.storyviewall);
        this.categoryviewall = this.getActivity().findViewById(R.id.viewall);
        this.toolbar = this.getActivity().findViewById(R.id.toolbar_id);
        this.toolbar.setTitle("Online Stories");
        AppLovinSdk.getInstance(this.getActivity()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this.getActivity(), new AppLovinSdk.SdkInitializationListener() {
            public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
                // A view destroyed meanwhile has no banner; its recreation initialises again.
                if (BlankFragment.this.getView() == null) {
                    return;
                }
                BlankFragment.this.ShowMaxBannerAd();
                BlankFragment.this.LoadMaxInterstitialAd();
                // Readiness is checked right after loadAd starts an asynchronous load, so the ad
                // is shown here only if the SDK already reports it ready.
                if (BlankFragment.this.interstitialAd.isReady()) {
                    BlankFragment.this.interstitialAd.showAd();
                }
            }
        });
        Toast.makeText(this.getContext(), "Please wait.. Loading.......", Toast.LENGTH_SHORT).show();
        this.categoryviewall.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The interstitial only exists once the ad SDK has finished initializing
                if (BlankFragment.this.interstitialAd != null && BlankFragment.this.interstitialAd.isReady()) {
                    BlankFragment.this.interstitialAd.showAd();
                }
                safedkStartActivity(BlankFragment.this, new Intent(BlankFragment.this.getContext(), ShowAllCategory.class));
            }
            
            public void safedkStartActivity(final BlankFragment blankFragment, final Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/obrenex/desistoryhindi/BlankFragment;->startActivity(Landroid/content/Intent;)V");
                // A null intent returns quickly without starting anything. The same guard appears
                // in the story button's handler.
                if (intent == null) {
                    return;
                }
                blankFragment.startActivity(intent);
            }
        });
        this.storyviewall.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                safedkStartActivity(BlankFragment.this, new Intent(BlankFragment.this.getContext(), ShowAllLatestItem.class));
            }
            
            public void safedkStartActivity(final BlankFragment blankFragment, final Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lcom/obrenex/desistoryhindi/BlankFragment;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                blankFragment.startActivity(intent);
            }
        });
        (this.reference = FirebaseDatabase.getInstance().getReference("Category")).addValueEventListener(this.categoryListener = new ValueEventListener() {
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Clearing first makes each callback mirror the whole node; an empty snapshot
                // leaves an empty list and an empty adapter. Children that map to null are
                // skipped.
                BlankFragment.this.categories.clear();
                for (final DataSnapshot child : dataSnapshot.getChildren()) {
                    final Adapter2 category = child.getValue(Adapter2.class);
                    if (category != null) {
                        BlankFragment.this.categories.add(category);
                    }
                }
                // A new adapter and layout manager are set on every change instead of notifying
                // the existing adapter.
                BlankFragment.this.adapter = new RecyclerAdapter(BlankFragment.this.categories, BlankFragment.this.getActivity());
                BlankFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(BlankFragment.this.getContext(), LinearLayoutManager.HORIZONTAL, false));
                BlankFragment.this.recyclerView.setAdapter(BlankFragment.this.adapter);
            }
            
            public void onCancelled(final DatabaseError databaseError) {
                // Read failures only show a toast and leave the list as it was.
                Toast.makeText(BlankFragment.this.getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
        (this.databaseReference = FirebaseDatabase.getInstance().getReference("Latest Story")).addValueEventListener(this.storyListener = new ValueEventListener() {
            public void onDataChange(final DataSnapshot dataSnapshot) {
                BlankFragment.this.models.clear();
                for (final DataSnapshot child : dataSnapshot.getChildren()) {
                    final Model model = child.getValue(Model.class);
                    if (model != null) {
                        BlankFragment.this.models.add(model);
                    }
                }
                BlankFragment.this.storyAdapter = new LatestStoryAdapter(BlankFragment.this.models, BlankFragment.this.getContext());
                // A default LinearLayoutManager is vertical, unlike the horizontal category row.
                BlankFragment.this.recyclerView2.setLayoutManager(new LinearLayoutManager(BlankFragment.this.getContext()));
                BlankFragment.this.recyclerView2.setAdapter(BlankFragment.this.storyAdapter);
            }
            
            public void onCancelled(final DatabaseError databaseError) {
                Toast.makeText(BlankFragment.this.getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated adds both listeners again when the view is recreated.
        this.reference.removeEventListener(this.categoryListener);
        this.databaseReference.removeEventListener(this.storyListener);
    }
    
    private void LoadMaxInterstitialAd() {
        (this.interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this.getActivity())).setListener(this);
        this.interstitialAd.loadAd();
    }
    
    private void ShowMaxBannerAd() {
        final MaxAdView maxAdView = this.getActivity().findViewById(R.id.MaxAdView);
        maxAdView.loadAd();
        maxAdView.setListener(this);
        // Automatic refresh is stopped, so the banner keeps the single ad requested by loadAd.
        maxAdView.stopAutoRefresh();
    }
    
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            case android.R.id.home: {
                // The home item finishes the host activity but still defers to the superclass, so
                // the return value comes from there.
                this.getActivity().finish();
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }
    
    public void onAdLoaded(final MaxAd maxAd) {
        // A successful load from either the banner or the interstitial resets the counter, so the
        // next failure starts again at a 2 second delay.
        this.retryAttempt = 0;
    }
    
    public void onAdDisplayed(final MaxAd maxAd) {
    }
    
    public void onAdHidden(final MaxAd maxAd) {
        // Once the interstitial is dismissed, the next one is loaded so a later button click can
        // show it.
        this.interstitialAd.loadAd();
    }
    
    public void onAdLoadFailed(final String s, final MaxError maxError) {
        // Banner failures also arrive here, so they too advance the counter and schedule an
        // interstitial reload.
        ++this.retryAttempt;
        // Exponential backoff, capped at 2^6 seconds
        final long longValue = TimeUnit.SECONDS.toMillis((long)Math.pow(2.0, Math.min(6, this.retryAttempt)));
        // A Handler created without a Looper uses the current thread's looper, so the retry runs
        // on the thread that delivered the failure callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BlankFragment.this.interstitialAd.loadAd();
            }
        }, longValue);
    }
    
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // A failed display discards that ad and starts a fresh load, so the next show attempt has
        // a new one.
        this.interstitialAd.loadAd();
    }
    
    public void onAdClicked(final MaxAd maxAd) {
    }
    
    public void onAdExpanded(final MaxAd maxAd) {
    }
    
    public void onAdCollapsed(final MaxAd maxAd) {
    }
}
