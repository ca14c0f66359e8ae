package com.privavik.eclipse.webdesigner3.design;

import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.PlatformUtil;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.toolbar.TextAttributeAction;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.bindings.Binding;
import org.eclipse.jface.bindings.keys.KeySequence;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.keys.IBindingService;

/**
 * Listens in and picks up (and consumes) any shortcut key sequences that are supposed to be used
 * for Eclipse related functions but that instead are picked up by Mozilla.
 */
public class MozillaKeyListener extends KeyAdapter {
	private final IBindingService bindingService;

	private DesignEditSystem designSystem;
	private IAction boldAction;
	private IAction italicsAction;
	private IAction underlineAction;
	
	public MozillaKeyListener(DesignEditSystem designSystem) {
		// The binding service is taken from the workbench once and reused for every key lookup.
		bindingService = (IBindingService) PlatformUI.getWorkbench().getAdapter(IBindingService.class);
		this.designSystem = designSystem;
		boldAction = TextAttributeAction.createBoldAction( this.designSystem );
		italicsAction = TextAttributeAction.createItalicsAction( this.designSystem );
		underlineAction = TextAttributeAction.createUnderlinedAction( this.designSystem );
	}
	
	public void dispose() {
		boldAction = italicsAction = underlineAction = null;
	}
	
	public void keyPressed(final KeyEvent event) {
		// The character is upper-cased before the stroke is built, so Ctrl+b and Ctrl+B give the
		// same stroke. The stroke is only used in the binding lookup below.
		KeyStroke keyStroke = KeyStroke.getInstance(event.stateMask, Character.toUpperCase(event.character));
		
		// Shortcuts handled by Mozilla itself are left alone
		if (isMozillaShortcut(event)) {
			return;
		}

		if (isMozillaCommand(event)) {
			try {
				Runnable runnable = new Runnable() {

					public void run() {
						processMozillaCommand(event);
					}
				};
				// On Linux the runnable goes through invokeOnDisplayThread; on other platforms it
				// is posted to the display queue to run later.
				if (PlatformUtil.isLinuxPlatform())
					SWTUtil.invokeOnDisplayThread(runnable);
				else
					SWTUtil.postOnDisplayQueue(runnable);
				
			} catch (Exception e) {
				WebDesigner3Plugin.getDefault().log(e.getMessage(),e);
			}
		} else {
			KeySequence keySequence = KeySequence.getInstance(keyStroke);
			// Only a perfect match counts, so a stroke that merely starts a longer multi-key
			// binding finds nothing here.
			Binding binding = bindingService.getPerfectMatch(keySequence);
			if (binding != null) {
				final ParameterizedCommand parameterizedCommand = binding.getParameterizedCommand();
				// Smart Enter is skipped, which leaves event.doit unchanged, so Mozilla still gets
				// that key.
				if (parameterizedCommand != null && !"org.eclipse.ui.edit.text.smartEnter".equals(parameterizedCommand.getId())) {
					if(parameterizedCommand.getCommand().isEnabled()) {
						Runnable r = new Runnable() {
							public void run() {
								try {
									parameterizedCommand.executeWithChecks(null, null);
								} catch (NotHandledException e) {
									WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(),e);
								} catch (ExecutionException e) {
									WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(),e);
								} catch (NotDefinedException e) {
									WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(),e);
								} catch (NotEnabledException e) {
									WebDesigner3Plugin.getDefault().log(e.getLocalizedMessage(),e);
								}
							}
						};
						if (PlatformUtil.isLinuxPlatform())
							SWTUtil.invokeOnDisplayThread(r);
						else
							SWTUtil.postOnDisplayQueue(r);
						// Clearing doit consumes the key so Mozilla does not also act on it. This
						// happens only when the bound command is enabled.
						event.doit = false;
					}
				}
			} else {
				// isBlockedShortcut always returns false, so an unbound key always reaches
				// Mozilla.
				event.doit = !isBlockedShortcut(event);
			}
		}
	}

	private boolean isMozillaCommand(KeyEvent event) {
		char ch = event.character;
		// Only the CTRL bit is tested, so extra modifiers also match. For example, Ctrl+Shift+B
		// still returns true.
		if ((event.stateMask & SWT.CTRL) == SWT.CTRL) {
			switch (ch) {
				case 'b':
				case 'i':
				case 'u':
				case 'B':
				case 'I':
				case 'U':
					return true;
			}
		}
		
		return false;
	}

	private void processMozillaCommand(KeyEvent event) {
		char ch = event.character;
		if ((event.stateMask & SWT.CTRL) == SWT.CTRL) {
			switch (ch) {
				case 'b':
				case 'B':
					// The action can be null when the queued runnable runs after dispose.
					if(boldAction != null)
						boldAction.run();
					break;
				case 'u':
				case 'U':
					if(underlineAction != null)
						underlineAction.run();
					break;
				case 'i':
				case 'I':
					if(italicsAction != null)
						italicsAction.run();
					break;				
			}
		}
	}

	private boolean isBlockedShortcut(KeyEvent event) {
		// No shortcuts are currently blocked.
		return false;
	}

	private boolean isMozillaShortcut(KeyEvent event) {
		char ch = event.character;
		if ((event.stateMask & SWT.CTRL) == SWT.CTRL) {
			switch (ch) {
				case 'a':
				case 'c':
				case 'v':
				case 'x':
				case 'A':
				case 'C':
				case 'V':
				case 'X':
					return true;
			}
		}
		
		return false;
	}
}
