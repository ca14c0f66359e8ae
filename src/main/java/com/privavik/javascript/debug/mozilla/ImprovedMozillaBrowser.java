package com.privavik.javascript.debug.mozilla;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.nsIBaseWindow;
import org.mozilla.xpcom.nsIDOMDocument;
import org.mozilla.xpcom.nsIDOMEvent;
import org.mozilla.xpcom.nsIDOMEventListener;
import org.mozilla.xpcom.nsIDOMEventTarget;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebNavigation;

/**
 * A composite holding a Mozilla web browser embedded through JavaXPCOM. When XPCOM cannot be
 * started (no GRE found), the constructor disposes the composite and throws an SWTException.
 */
public class ImprovedMozillaBrowser extends Composite implements nsISupports {

	/**
	 * The GRE directory, as SWT's own Mozilla browser reads it; a default GRE is looked for when
	 * unset.
	 */
	private static final String XULRUNNER_PATH = "org.eclipse.swt.browser.XULRunnerPath"; //$NON-NLS-1$

	private static final String WEB_BROWSER_CONTRACTID = "@mozilla.org/embedding/browser/nsWebBrowser;1"; //$NON-NLS-1$

	private nsIWebBrowser webBrowser;

	/**
	 * A raw list of ProgressListener. Adding the same listener twice makes it be notified twice.
	 */
	private List progressListeners = new ArrayList();

	/**
	 * Fires completed on the progress listeners when the content window has loaded.
	 */
	private nsIDOMEventListener loadListener = new nsIDOMEventListener() {
		public void handleEvent(nsIDOMEvent event) {
			// Notifying from a copy lets a listener add or remove listeners while it is being
			// called.
			ProgressListener[] listeners = (ProgressListener[]) progressListeners
					.toArray(new ProgressListener[progressListeners.size()]);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].completed(new ProgressEvent(ImprovedMozillaBrowser.this));
		}

		public nsISupports queryInterface(String iid) {
			return Mozilla.queryInterface(this, iid);
		}
	};

	public ImprovedMozillaBrowser(Composite parent, int style) {
		super(parent, style);
		try {
			Mozilla mozilla = Mozilla.getInstance();
			String grePath = System.getProperty(XULRUNNER_PATH);
			// A null directory makes XPCOM look for a default GRE.
			mozilla.initialize(grePath != null ? new File(grePath) : null);
			webBrowser = (nsIWebBrowser) mozilla.getComponentManager().createInstanceByContractID(
					WEB_BROWSER_CONTRACTID, null, nsIWebBrowser.NS_IWEBBROWSER_IID);
			// Registered for the capture phase. The removal in onDispose must pass the same flag,
			// or the listener stays attached.
			getContentEventTarget().addEventListener("load", loadListener, true); //$NON-NLS-1$
		} catch (XPCOMException e) {
			// The half-built composite is disposed before throwing so it does not stay in the
			// parent. The XPCOM failure is kept as the cause in throwable.
			dispose();
			SWTException error = new SWTException(SWT.ERROR_NO_HANDLES, e.getMessage());
			error.throwable = e;
			throw error;
		}
		// Registered only after XPCOM has started, so a failed construction leaves no listeners.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				onDispose();
			}
		});
		addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				onShow(event);
			}
		});
	}

	private nsIDOMEventTarget getContentEventTarget() {
		return (nsIDOMEventTarget) webBrowser.getContentDOMWindow().queryInterface(
				nsIDOMEventTarget.NS_IDOMEVENTTARGET_IID);
	}

	public nsIWebBrowser getWebBrowser() {
		return webBrowser;
	}

	public nsIDOMDocument getDocument() {
		return webBrowser.getContentDOMWindow().getDocument();
	}

	public nsISupports queryInterface(String iid) {
		return Mozilla.queryInterface(this, iid);
	}

	/**
	 * Releases the embedded browser; runs when the composite is disposed.
	 */
	public void onDispose() {
		// webBrowser is null after the first call, so a second dispose does nothing.
		if (webBrowser == null)
			return;
		getContentEventTarget().removeEventListener("load", loadListener, true); //$NON-NLS-1$
		progressListeners.clear();
		webBrowser = null;
	}

	/**
	 * Makes the embedded browser window visible.
	 */
	public void onShow(Event event) {
		if (webBrowser == null)
			return;
		((nsIBaseWindow) webBrowser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID))
				.setVisibility(true);
	}

	public boolean setUrl(String url) {
		try {
			((nsIWebNavigation) webBrowser.queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID))
					.loadURI(url, 0, null, null, null);
			return true;
		} catch (XPCOMException e) {
			// XPCOM failures become false instead of being thrown.
			return false;
		}
	}

	/**
	 * Runs the script in the loaded page, as a javascript: URL.
	 */
	public boolean execute(String script) {
		// The script is appended as given, with nothing escaped; for example, alert(1) becomes
		// javascript:alert(1).
		return setUrl("javascript:" + script); //$NON-NLS-1$
	}

	public void addProgressListener(ProgressListener listener) {
		progressListeners.add(listener);
	}

	public void removeProgressListener(ProgressListener listener) {
		progressListeners.remove(listener);
	}
}
