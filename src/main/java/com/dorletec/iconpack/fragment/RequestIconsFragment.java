/*
 * Lets the user pick apps to request icons for and send the request. onCreateView configures
 * PkRequestManager, registers this fragment as its load listener, and on a worker thread loads and
 * reads the app list, showing it on the UI thread when it is not empty. onAppLoaded reads the list
 * again and rebuilds the grid through populateGrid. Tapping a cell toggles that app's selection,
 * and the floating button hands the request to the manager. mApps is shared between the worker
 * thread and the UI thread.
 */
package com.dorletec.iconpack.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.melnykov.fab.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.dorletec.iconpack.adapter.RequestAdapter;
import com.dorletec.iconpack.pkrequestmanager.AppInfo;
import com.dorletec.iconpack.pkrequestmanager.AppLoadListener;
import com.dorletec.iconpack.pkrequestmanager.PkRequestManager;
import com.dorletec.iconpack.pkrequestmanager.RequestSettings;

import renrelin.iconpack.material.dream.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestIconsFragment extends Fragment implements AppLoadListener{
	
	private View requestIconsContent;
	
	private FloatingActionButton floatActionButton;
	private StickyGridHeadersGridView mRequestIconsListView;
	private RequestAdapter mAdapter;
	private PkRequestManager mRequestManager;
	private Handler mHandler;
	private List<AppInfo> mApps;

	/**
	 * One worker thread runs the initial load and every onAppLoaded refresh in the order they are
	 * submitted.
	 */
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	
	private ProgressWheel wheel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		requestIconsContent = inflater.inflate(R.layout.request_icons_content, container, false);

		floatActionButton = (FloatingActionButton) requestIconsContent.findViewById(R.id.fab);
		mRequestIconsListView = (StickyGridHeadersGridView) requestIconsContent
				.findViewById(R.id.request_icon_list_view);

		mRequestIconsListView.setStickyHeaderIsTranscluent(true);

		wheel = (ProgressWheel) requestIconsContent
				.findViewById(R.id.progress_wheel);
		mRequestIconsListView.setAreHeadersSticky(false);
		wheel.setBarColor(getResources().getColor(
				R.color.progress_wheel_color));
		wheel.spin();
		
		// This must come before the listener registration and the worker task, because both use
		// mRequestManager.
		initRequestManager();
		// This listener is removed again in onDestroyView.
		mRequestManager.addAppLoadListener(this);
		
		mImageThreadPool.execute(new Runnable() {

            @Override
            public void run() {

				// If the list is still null or empty after this call, the task returns with the
				// wheel spinning and the grid is left to onAppLoaded.
				mRequestManager.loadAppsIfEmptyAsync();
				
				mApps = mRequestManager.getApps();
				
				if (mApps == null || mApps.size() == 0)
					return;
				
				// A fragment detached meanwhile has no activity left to show the grid in.
				Activity activity = getActivity();
				if (activity == null)
					return;
				// The adapter is built on the worker thread and only attached to the view on the
				// UI thread.
				mAdapter = new RequestAdapter(activity, mApps);

				activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						wheel.stopSpinning();
						mRequestIconsListView.setAdapter(mAdapter);
                    }
                });
            }
        });
		
		
		floatActionButton.attachToListView(mRequestIconsListView);
		floatActionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The manager is given the current activity right before each send.
				mRequestManager.setActivity(getActivity());
				mRequestManager.sendRequestAsync();
				
			}
		});
		
		mRequestIconsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
					final int position, long l) {
				// The position indexes mApps directly, so the adapter must list apps in mApps
				// order. Clicks can only happen once an adapter shows cells, which comes after
				// mApps is assigned.
				AppInfo mApp = mApps.get(position);
    			// Flips the flag, for example false to true, and notifyDataSetChanged redraws the
    			// cells with the new state.
    			mApp.setSelected(!mApp.isSelected());
				mApps.set(position, mApp);
				
    			mAdapter.notifyDataSetChanged();
            }
        });
		
		mHandler = new Handler();
		return requestIconsContent;
	}
	
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so load callbacks stop once this view is
        // gone.
        mRequestManager.removeAppLoadListener(this);
    }
	
	/**
	 * Collects the request target, subject with the package name, save folder on external storage,
	 * appfilter and zip creation, and PNG compression at quality 100 into one RequestSettings.
	 */
	private void initRequestManager()
    {
        mRequestManager = PkRequestManager.getInstance(getActivity());
        mRequestManager.setDebugging(true);

        RequestSettings.Builder builder = new RequestSettings.Builder()
                .addEmailAddress("requests@studio.example")
                .emailSubject("Icons Request: " + getContext().getPackageName())
                .emailPrecontent("These apps are missing on my phone:\n\n")
                .saveLocation(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mytheme/.icon_request")
                .appfilterName("appfilter.xml")
                .compressFormat(PkRequestManager.PNG)
                .appendInformation(true)
                .createAppfilter(true)
                .createZip(true)
                .filterDefined(true)
                .byteBuffer(2048)
                .compressQuality(100);

        mRequestManager.setSettings(builder.build());
    }
	
	/**
	 * Rebuilds the adapter from the current mApps and rewires the button and cell clicks the same
	 * way onCreateView does. It returns early on a null or empty list, leaving the old grid in
	 * place.
	 */
	private void populateGrid()
    {
        if (mApps == null || mApps.size() == 0)
            return;
        
        mAdapter = new RequestAdapter(getActivity(), mApps);
        mRequestIconsListView.setAdapter(mAdapter);
        
        floatActionButton.attachToListView(mRequestIconsListView);
        floatActionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRequestManager.setActivity(getActivity());
				mRequestManager.sendRequestAsync();
				
			}
		});
        
        mRequestIconsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
					final int position, long l) {
				
				AppInfo mApp = mApps.get(position);
    			mApp.setSelected(!mApp.isSelected());
				mApps.set(position, mApp);
				
    			mAdapter.notifyDataSetChanged();
            }
        });
    }
   
	
	@Override
	public void onAppPreload() {
	}


	@Override
	public void onAppLoading(int amount, int loaded) {
	}


	@Override
	public void onAppLoaded() {
	
		// The list is read on the worker thread, queued behind any earlier load task, and the grid
		// is redrawn on the UI thread.
		mImageThreadPool.execute(new Runnable() {

            @Override
            public void run() {
				
                mApps = mRequestManager.getApps();
                
                Activity activity = getActivity();
                // Without an activity there is no UI thread to post to, so the refresh is dropped.
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The section may have been left since this task was posted.
                        if (getActivity() == null)
                            return;
                        wheel.stopSpinning();
                        populateGrid();
                    }
                });
                
            }
		});
	}

}
