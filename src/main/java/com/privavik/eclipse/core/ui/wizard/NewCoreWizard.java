package com.privavik.eclipse.core.ui.wizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

import com.privavik.eclipse.core.PrivavikPlugin;

/**
 * Base of the wizards: Finish runs finishPage in the wizard's container with a progress monitor.
 */
public abstract class NewCoreWizard extends Wizard {

	/**
	 * The container needs a progress monitor for run() in performFinish.
	 */
	public NewCoreWizard() {
		setNeedsProgressMonitor(true);
	}

	/**
	 * Does the wizard's work when Finish is pressed; the pages are still open.
	 */
	protected abstract void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * A CoreException from finishPage is shown and keeps the wizard open; an InterruptedException
	 * (cancel) keeps it open too.
	 */
	public boolean performFinish() {
		// The runnable interface allows only InvocationTargetException and InterruptedException,
		// so a CoreException is wrapped and unwrapped again below.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					finishPage(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			}
		};
		try {
			// Not forked, so finishPage runs on the UI thread and may touch the pages' widgets.
			// Cancelable, so the monitor's Cancel can interrupt it.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			if (cause instanceof CoreException) {
				ErrorDialog.openError(getShell(), getWindowTitle(), null, ((CoreException) cause).getStatus());
			} else {
				PrivavikPlugin.getLocalDefault().log(cause);
				MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(cause.getMessage()));
			}
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}
}
