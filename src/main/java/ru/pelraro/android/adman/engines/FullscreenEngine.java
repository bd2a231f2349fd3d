/*
 * Shows a full-screen image ad built from the first banner of a fullscreen section, with separate
 * portrait and landscape pictures. init walks the banners of every fullscreen section and queues
 * one image request per URL that is not already loaded, cached or queued. It counts those requests
 * in loadCount and reports onInit when the count reaches zero and at least one URL is loaded, or
 * onInitError when none is. start fills the FSView from the memory cache or from a background task
 * that reads the disk cache. Unless the app layout is used, start also moves the view into an
 * AdDialog, and the view goes back to parentView when that dialog is destroyed.
 */
package ru.pelraro.android.adman.engines;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.dialogs.AdDialog;
import ru.pelraro.android.adman.enums.Engines;
import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.ImageData;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.FullscreenBanner;
import ru.pelraro.android.adman.models.sections.FullscreenSection;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.net.ImageRequest;
import ru.pelraro.android.adman.net.Request;
import ru.pelraro.android.adman.net.Sender;
import ru.pelraro.android.adman.utils.DiskImageCache;
import ru.pelraro.android.adman.utils.ImageCache;
import ru.pelraro.android.adman.views.FSView;
import ru.pelraro.android.adman.views.controls.AdInfoButton;

public class FullscreenEngine extends AbstractAdEngine {
	FullscreenBanner currentBanner;
	/**
	 * URLs known to be in the memory cache; a URL listed here is skipped by every later
	 * preparation.
	 */
	ArrayList loadedUrls = new ArrayList();
	AdDialog dialog;
	/**
	 * Number of requests from the last init still outstanding; each one counts down once, either
	 * on success or when it is given up after failing.
	 */
	int loadCount;
	FSView view;
	
	public FullscreenEngine(RelativeLayout parentView) {
		super(Engines.FULLSCREEN_ENGINE, parentView);
		initView();
	}
	
	private void initView() {
		view = new FSView(getContext());
		view.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(layoutParams);
		parentView.addView(view);
		// One listener serves both the image and the close button, and onClick tells them apart by
		// comparing the source with view.
		view.setOnClickListener(clickListener);
		view.getCloseButton().setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(listener != null) {
				if(v == view) {					
					listener.onAdClick(currentBanner, FullscreenEngine.this);
				} else{
					listener.onCloseClick(FullscreenEngine.this);
				}
			}
		}
	};
	
	/**
	 * Queues an ImageRequest for url unless the URL is already loaded, already queued in this
	 * batch, or found in the memory cache; a cache hit is recorded as loaded without a request.
	 */
	private void prepareImageUrl(String url, ArrayList prepareRequests) {
		boolean hasRequest = false;
		if (loadedUrls.contains(url))
			return;
		if (ImageCache.getCache().get(url) != null) {
			loadedUrls.add(url);
			return;
		}
		
		for (Iterator iter = prepareRequests.iterator(); iter.hasNext();) {
			Request request= (Request) iter.next();
			if (request.getUrl().equals(url)) {
				hasRequest = true;
			}
		}
		if (!hasRequest) {
			ImageRequest request = new ImageRequest(url);
			request.setExecuteListener(requestExecuteListener);
			prepareRequests.add(request);
		}
	 }

	/**
	 * Detaching the listener once a request is finished keeps any later callback from changing
	 * loadCount again.
	 */
	private Request.ExecuteListener requestExecuteListener = new Request.ExecuteListener() {
		public void onExecute(Request request) {
			ImageRequest imgReq = (ImageRequest) request;
			if (imgReq.isSuccess()) {
				loadCount--;
				imgReq.setExecuteListener(null);
				if (imgReq.getImage() != null) {
					loadedUrls.add(imgReq.getUrl());
					ImageCache.getCache().put(imgReq.getUrl(), imgReq.getImage());
				}
			} else {
				// A failed request is handed back to Sender while getFailExecutions() is below 2;
				// otherwise it is counted as finished without an image.
				if (imgReq.getFailExecutions() < 2) {
					Sender.addRequest(imgReq, getContext());
				} else {
					loadCount--;
					imgReq.setExecuteListener(null);
				}
			}
			
			// Checked after every callback: with three requests, the third completion brings
			// loadCount from 1 to 0, and onInit fires if any URL is loaded, including ones cached
			// before this batch.
			if (loadCount == 0 && listener != null) {
				if(loadedUrls.size() > 0) {
					listener.onInit(FullscreenEngine.this);
				} else {
					listener.onInitError(FullscreenEngine.this);
				}
			}
		}
	};
	
	/**
	 * Taken together, the condition means that some non-null URL is missing from the memory cache;
	 * a null URL never forces the background load.
	 */
	private void prepareView(String vertical, String horizontal) {
		Bitmap v = null;
		Bitmap h = null;
		
		if(vertical != null) {
			v = ImageCache.getCache().get(vertical);
		}
		
		if(horizontal != null) {
			h = ImageCache.getCache().get(horizontal);
		}
		
		if((vertical != null && horizontal != null && (v == null || h == null)) ||
			(vertical != null && v == null) ||
			(horizontal != null && h == null)) {
			// Clearing the view first keeps the previous ad's pictures from showing while the task
			// runs.
			view.setImages(null, null, false);
			new BitmapWorkerTask(view, currentBanner.isAllowClose()).execute(vertical, horizontal);
		} else {
			// If resources in cache we set it to imageview
			view.setImages(v, h, currentBanner.isAllowClose());
		}
	}
	
	/**
	 * Reads each non-null URL from memory first, then from disk, copying disk hits into memory. A
	 * Throwable is only logged, so the view gets whichever bitmaps were read before it.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Void, Void> {
		/**
		 * A weak reference lets the view be collected while the task is still running.
		 */
		private WeakReference<FSView> reference;
		private Bitmap vertical;
		private Bitmap horizontal;
		private boolean allowClose;
		
		public BitmapWorkerTask(FSView view, boolean allowClose) {
			reference = new WeakReference<FSView>(view);
			this.allowClose = allowClose;		
		}
		
		@Override
		protected Void doInBackground(String... params) {
				try {
					if (params[0] != null) {
						vertical = ImageCache.getCache().get(params[0]);
						if (vertical == null) {
							vertical = DiskImageCache.getCache().get(params[0]);

							if (vertical != null) {
								ImageCache.getCache().put(params[0], vertical);
							}
						}
					}

					if (params[1] != null) {
						horizontal = ImageCache.getCache().get(params[1]);
						if (horizontal == null) {
							horizontal = DiskImageCache.getCache().get(params[1]);

							if (horizontal != null) {
								ImageCache.getCache().put(params[1], horizontal);
							}
						}
					}
				} catch (Throwable e) {
					Tracer.d(e.getMessage());
				}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread; if the view has already been collected, the bitmaps are
			// dropped.
			FSView view = reference.get();
			if(view != null) {
				// setAlpha and animate exist only from Honeycomb, so older devices show the images
				// without a fade.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					view.setAlpha(0);
					view.animate().alpha(1).setDuration(300);
				}
				view.setImages(vertical, horizontal, allowClose);
			}
			vertical = null;
			horizontal = null;
		}
		
	}
	
	private AdInfoButton infoButton;
	/**
	 * Creates the info button once and reuses it while the section has an info URL; otherwise it
	 * detaches the button and forgets it, so the next use creates a fresh one.
	 */
	private void setInfoButton(Section s) {
		if(s!=null && s.getInfoUrl()!=null) {
			if(infoButton == null) {
				infoButton = new AdInfoButton(getContext());
				view.addView(infoButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			infoButton.setUrl(s.getInfoUrl());
		} else {
			if(infoButton != null) {
				if(infoButton.getParent() != null) {
					ViewGroup parent = (ViewGroup) infoButton.getParent();
					parent.removeView(infoButton);
				}
				infoButton = null;
			}
		}
	}
	
	@Override
	public void collapse() {
		// Only dismisses the dialog; stop and destroy clear the field themselves after calling
		// this.
		if (dialog != null) {
			Tracer.d("collapse ad");
			dialog.dismiss();
		}
	}

	@Override
	public void destroy() {
		// The guard makes repeated calls harmless. view becomes null afterwards, and start, stop
		// and expand dereference it, so they must not run after this.
		if(!isDestroyed()) {
			super.destroy();
			collapse();
			dialog = null;
			if(view != null) {
				view.setOnClickListener(null);
				if(view.getCloseButton() != null) {
					view.getCloseButton().setOnClickListener(null);
				}
				if(view.getParent() != null) {
					((ViewGroup)view.getParent()).removeView(view);
				}
				view = null;
			}
			currentBanner = null;
		}
	}

	@Override
	public void expand(int w, int h) {
		if (dialog != null) {
			collapse();
		}
		Tracer.d("expand ad");
		// The view must leave parentView before AdDialog takes it, because a view can have only
		// one parent.
		if(view.getParent() != null) {
			((ViewGroup)view.getParent()).removeView(view);
		}
		dialog = new AdDialog(view);
		dialog.setOnDestroyListener(onDestroyListener);
		dialog.show();
		if(listener != null) {
			listener.onExpand(w, h, this);
		}
	}

	/**
	 * Acts only for the dialog currently held, so the destruction of a dialog replaced by a newer
	 * expand leaves the engine alone.
	 */
	private AdDialog.OnDestroyListener onDestroyListener = new AdDialog.OnDestroyListener() {
		@Override
		public void onDestroy(AdDialog dialog) {
			Tracer.d("onDestroy AdDialog");
			if(FullscreenEngine.this.dialog == dialog) {
				FullscreenEngine.this.dialog = null;
				ViewGroup parent = (ViewGroup) view.getParent(); 
				if (parent != null) {
					parent.removeView(view);
				}
				if (parentView != null)
					parentView.addView(view);
				currentBanner = null;
				if(listener != null) {
					listener.onCollapse(FullscreenEngine.this);
					// Hiding the view and clearing its images happen only when a listener is set.
					view.setVisibility(View.INVISIBLE);
					view.setImages(null, null, false);
					listener.onComplete(FullscreenEngine.this);
				}
			}
		}
	};

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Uses only the first banner. onNoAd is reported for a section of another type, for an empty
	 * banner list, or for a banner with neither image URL.
	 */
	@Override
	public void start(Section section, Banner[] banners) {
		 
		if(section instanceof FullscreenSection) {
			ArrayList fsbanners = ((FullscreenSection)section).getBanners();
			if(fsbanners.size() > 0) {
				FullscreenBanner banner = (FullscreenBanner) fsbanners.get(0);
				String verticalUrl = null;
				String horizontalUrl = null;
				if(banner.getPortraitImage() != null) {
					verticalUrl = (banner.getPortraitImage().getUrl());
				}
				if(banner.getLandscapeImage() != null) {
					horizontalUrl = banner.getLandscapeImage().getUrl();
				}
				if(verticalUrl == null && horizontalUrl == null) {
					if(listener != null) listener.onNoAd(this);
				} else {
					currentBanner = banner;
					prepareView(verticalUrl, horizontalUrl);
					setInfoButton(section);
					view.setVisibility(View.VISIBLE);
					if(listener != null) listener.onAdStart(banner, section, this);				
					// Without the app layout, the ad opens in a dialog at once, and onExpand
					// receives 0 for both sizes.
					if(!params.isUseAppLayout()) {
						expand(0, 0);
					}
				}
			} else {
				if(listener != null) listener.onNoAd(this);
			}
		} else {
			if(listener != null) listener.onNoAd(this);
		}
	}

	@Override
	public void stop() {
		view.setVisibility(View.INVISIBLE);
		view.setImages(null, null, false);
		collapse();
		dialog = null;
		// onComplete fires only if a banner was showing, so a second stop in a row reports
		// nothing.
		if(currentBanner != null) {
			currentBanner = null;
			if(listener != null) listener.onComplete(this);
		}
	}

	@Override
	public void updateData(AdmanDB db) {
		
	}

	@Override
	public void init(AdmanParams params, AdmanDB db) {
		super.init(params, db);
		// A fresh list is built on each call, so duplicate checks cover only this batch and the
		// URLs in loadedUrls.
		ArrayList prepareRequests = new ArrayList();
		for(Iterator iterator = db.getSections().iterator(); iterator.hasNext();) {
			Section section = (Section)iterator.next();
			if(section.getType().equals(Sections.FULLSCREEN) && (section instanceof FullscreenSection)) {
				ArrayList banners = ((FullscreenSection)section).getBanners();
				Iterator iteratorBanners = banners.iterator();
				while(iteratorBanners.hasNext()) {
					FullscreenBanner banner = (FullscreenBanner)iteratorBanners.next();
					ImageData image = banner.getLandscapeImage();
					if(image != null && image.getUrl() != null) {
						prepareImageUrl(image.getUrl(), prepareRequests);
					}
					
					image = banner.getPortraitImage();
					if(image != null && image.getUrl() != null) {
						prepareImageUrl(image.getUrl(), prepareRequests);
					}
				}
			}
		}
		// loadCount is set before any request is given to Sender, so every completion counts down
		// from the full total; an empty batch reports onInit at once.
		loadCount = prepareRequests.size();
		if(loadCount == 0) {
			if (listener != null) listener.onInit(FullscreenEngine.this);
		} else {
			for(Iterator iterator = prepareRequests.iterator(); iterator.hasNext();) {
				Sender.addRequest((Request) iterator.next(), getContext());
			}
		}
	}

}
