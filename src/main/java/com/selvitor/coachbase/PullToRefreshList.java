package com.selvitor.coachbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header states: 0 = release to refresh, 1 = pull to refresh,
 * 2 = refreshing, 3 = done, 4 = loading.
 */
public class PullToRefreshList extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Set by onScroll. The value 0 means the top of the list, with the header row, is in view,
	 * which is the only time a pull can begin.
	 */
	private int firstVisibleItem;
	private boolean isDragging, bounceBack;
	private Resources resources;	
	private LayoutInflater inflater;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private int headerWidth;
	private int headerHeight;
	private int state;
	private int startY;
	/**
	 * Stays false until setOnRefreshListener is called. While false, every touch goes straight to
	 * ListView.
	 */
	private boolean pullEnabled; //determines if pull to refresh allowed
	private LinearLayout headerView;
	
	private Refreshable refreshListener;

	public PullToRefreshList(final Context context) {
		super(context);
		initHeader(context);
	}

	public PullToRefreshList(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}


	private void initHeader(Context context){

		//get the resources
		resources = getResources();

		//inflate the layout
		inflater = LayoutInflater.from(context);
		// Inflating with a null parent leaves the header without layout params, so measureView
		// supplies defaults.
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh, null);

		//set the arrow image
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);

		//set the progress bar
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);

		//Set the text
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		//measure the header
		measureView(headerView);


		//get header size for future use
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A negative top padding equal to the header height hides the header above the list.
		// Pulling moves it in by shrinking this padding.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Drawable drawable  = new ColorDrawable();
		drawable.setAlpha(0);

		headerView.setBackgroundDrawable(drawable);
		headerView.setBackgroundColor(Color.rgb(100,100,100));
		// The header is added here in the constructor, before any adapter is set. Passing false
		// makes the header row non-selectable.
		addHeaderView(headerView, null, false);

		//set the scroll listener
		setOnScrollListener(this);

		//create "flip up" animation
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Both arrow flips rotate about the arrow's center over 300 ms. fillAfter keeps the arrow
		// in its end position once the flip finishes.
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(300);
		flipUpAnimation.setFillAfter(true);

		//create "flip down" animation
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(300);
		flipDownAnimation.setFillAfter(true);

		//set the default header state (done)
		state = 3;
		
		//disable the pull to refresh until they set the refresh listener
		this.pullEnabled = false;
	}

	public void onScroll(final AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//set the current first visible item
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		//not used
	}

	/**
	 * Pull handling only tracks state and padding. The event always goes on to ListView, so normal
	 * scrolling still works.
	 */
	public boolean onTouchEvent(final MotionEvent event) {

		if(this.pullEnabled){
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				//If the item is the first visible and we're not dragging
				if (firstVisibleItem == 0 && !isDragging) {
					//set that they're dragging
					isDragging = true;
					startY = (int) event.getY();
					Log.v("listview","在下拉的时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_UP:

				//when released, settle the state unless refreshing or loading
				if (state != 2 && state != 4) {
					//pull to refresh: set the state to done and update
					if (state == 1) {
						state = 3;
						updateHeaderView();
						Log.v("listview","由下拉刷新状态，到done状态");
					}
					//if state is releasing refresh, then we're refreshing!
					if (state == 0) {
						state = 2;
						updateHeaderView();
						//call the refresh, if it exists
						if(refreshListener != null){
							refreshListener.refresh();
						}
						Log.v("listview","由松开刷新状态，到done状态");
					}
				}
				isDragging = false;
				//reset, no longer bouncing back
				bounceBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// Header movement is the finger distance divided by 3. With a 60 px header, a drag
				// of 180 px is needed to reach release-to-refresh.
				int currentY = (int) event.getY();

				// If we're not dragging (on an item), but the ListView is at the top
				// Then we're underscrolling, and can start dragging.
				if (!isDragging && firstVisibleItem == 0) {
					Log.v("listview","在move时候记录下位置");
					// Set that we're dragging
					isDragging = true;
					// Store the current position
					startY = currentY;
				}

				// If we're already refreshing or loading, or not dragging, do nothing
				// Otherwise, update the position with state-change handling
				if (state != 2 && isDragging && state != 4) {
					// Scroll to top while pulling (release to refresh)
					if (state == 0) {
						// Update our position
						setSelection(0);
						// Move up if less than header-height
						if (((int) (currentY - startY)/ 3) < headerHeight && (currentY - startY) > 0) {
							// change state to pull to refresh and update the header
							state = 1;
							// Dragging back under the threshold drops from release (0) to pull
							// (1). Dragging to or above the start point drops to done (3).
							updateHeaderView();
							Log.v("listview","由松开刷新状态转变到下拉刷新状态");
						// if pulled back to or above the start
						} else if (currentY - startY <= 0) {
							// then we revert to done
							state = 3;
							updateHeaderView();
							Log.v("listview","由松开刷新状态转变到done状态");
						} 
					}
                         // If we're already set to pulling to refresh         
                    if (state == 1) {
                            // Update our position         
                            setSelection(0);
                            // If pulled past the header height        
                             if (((int) (currentY - startY) / 3) >= headerHeight) { 
                                    // Set that we're ready to release to refresh, and bounce back    
                                    state = 0;
                                    // bounceBack tells the next state-1 update that it came from
                                    // state 0, so the arrow flips back down. ACTION_UP clears it.
                                    bounceBack = true;
                                    // Update the header  
                                    updateHeaderView();
                                    Log.v("listview","由done或者下拉刷新状态转变到松开刷新");
                            // If our header is shown negative
                            } else if (currentY - startY <= 0) {
                                  // then we revert to done    
                                    state = 3;
                                    updateHeaderView();
                                    Log.v("listview","由DOne或者下拉刷新状态转变到done状态");
                            }    
                             }
                             // If done and pulled down         
                    if (state == 3 && (currentY - startY) > 0) { 
                            // Change the state to pull to refresh state      
                            state = 1;
                      // Update the header indicators             
                            updateHeaderView();
                     } 
                   // With a 60 px header and a 90 px drag, the padding is -60 + 30 = -30, so half
                   // the header is showing.
                   if (state == 1) { 
                             // Calculate the padding            
                            headerView.setPadding(0, -1* headerHeight + (int)(currentY - startY) / 3, 0, 0); 
                   } 

                    if (state == 0) { 
                        // In the release state the padding can go above 0, opening extra space
                        // above the header.
                        headerView.setPadding(0, (int)(currentY - startY) / 3 - headerHeight, 0, 0);
              }         
		}
			break;
		}
		}
		return super.onTouchEvent(event);

	}
	
	/**
	 * Redraws the header for the current state. State 4 has no branch and leaves the header as it
	 * is.
	 */
	public final void updateHeaderView() {
		switch (state) {
		case 0:
			//if currently releasing to refresh, and the animation hasn't started
			arrowImage.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			tipsText.setVisibility(VISIBLE);
			lastUpdatedText.setVisibility(VISIBLE);

			arrowImage.clearAnimation();
			//start the flip up animation
			arrowImage.startAnimation(flipUpAnimation);

			//set the text
			tipsText.setText(resources.getString(R.string.release_to_refresh));
			break;

		case 1:

			progressBar.setVisibility(GONE);
			tipsText.setVisibility(VISIBLE);
			lastUpdatedText.setVisibility(VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(VISIBLE);
			//if currently releasing to refresh and it was set to bounce back
			if (bounceBack) {
				bounceBack = false;
				arrowImage.clearAnimation();
				//start the flip down animation
				arrowImage.startAnimation(flipDownAnimation);

				//set the text
				tipsText.setText(resources.getString(R.string.pull_to_refresh));
			} else {
				//set the default text
				tipsText.setText(resources.getString(R.string.pull_to_refresh));
			}
			break;

		case 2:

            // Zero padding keeps the whole header in view while the refresh runs.
            headerView.setPadding(0, 0, 0, 0);
			//display the progress bar and set default text
			progressBar.setVisibility(VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(GONE);
			tipsText.setText(resources.getString(R.string.loading));

			lastUpdatedText.setVisibility(VISIBLE);
			break;

		case 3:

			// Hides the header again and puts back the static arrow image.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipsText.setText(resources.getString(R.string.pull_to_refresh));
			lastUpdatedText.setVisibility(VISIBLE);
			break;

		}
	}

	/**	This sets the callback that will be called when the user pulls down to refresh,
	 * and enables pull to refresh
	 * 
	 * @param refreshListener the listener
	 */
	public final void setOnRefreshListener(Refreshable refreshListener){
		this.refreshListener = refreshListener;
		this.pullEnabled = true;
	}

	/**
	 * Call this when a refresh completes: it returns to done, hides the header and stamps the
	 * time. Locale.US keeps the date and AM/PM text in US form whatever the device locale.
	 */
	public final void setLastUpdatedNow(){
		//set the state as done
		state = 3;
		//update the time data
		String time = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US).format(new Date());
		lastUpdatedText.setText(resources.getString(R.string.last_updated) + time);
		//update the view
		updateHeaderView();
	}

	/**
	 * Stamps the time and then sets the adapter. The header state is not changed.
	 */
	public final void setAdapterWithTimestamp(BaseAdapter adapter){
		String time = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US).format(new Date());
		lastUpdatedText.setText(resources.getString(R.string.last_updated) + time);
		super.setAdapter(adapter);
	}
	
	/** marks the list as refreshing */
	public final void setRefreshing(){
		// This only sets the state and does not redraw the header. While the state is 2, touches
		// do not move the header.
		state = 2;
	}
	
	/**
	 * Measures the header before layout so its height is known when it is hidden. Without a
	 * positive fixed height, the height is measured unconstrained.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams( LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int heightSpec;
		if (lpHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		view.measure(widthSpec, heightSpec);
	}

}
