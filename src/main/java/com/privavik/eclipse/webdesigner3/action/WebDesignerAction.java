/*
 * Debug and test commands for the multi-page web designer, each picked by an integer index and
 * dispatched from run. Most commands reach the design side (the Mozilla editor's DOM, selection
 * and command set) or the source side (the source editor and its DOM) by casting the editor stored
 * through setActiveEditor. That means setActiveEditor must be called before run. Results are
 * printed to standard output or applied directly to the design document.
 */
package com.privavik.eclipse.webdesigner3.action;

import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;
import com.privavik.eclipse.webdesigner3.util.DOMUtil;
import com.privavik.eclipse.webdesigner3.util.WebDesignerTests;
import com.privavik.eclipse.webdesigner3.util.XPCOMUtil;

import java.io.IOException;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.texteditor.IUpdate;
import org.mozilla.xpcom.nsIDOMCSSStyleSheet;
import org.mozilla.xpcom.nsIDOMDocumentFragment;
import org.mozilla.xpcom.nsIDOMDocumentStyle;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMRange;
import org.w3c.dom.Node;

public class WebDesignerAction extends Action implements IUpdate
{
	/**
	 * Stays -1 when the action is built through the text and style constructor, so run then
	 * matches no case and does nothing.
	 */
	int actionId=-1;

	private IEditorPart editorPart;
	/**
	 * Text, id and tooltip source for the integer constructor; its eight entries limit the indices
	 * that constructor accepts to 0 through 7, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] ids=new String[]
	{
		"printDesignDOM",
		"nop",
		"compareBodyNodes",
		"bindings",
		"printSelection",
		"source selection test",
		"design selection test",
		"design mutation test"
	};

	public WebDesignerAction(int actionId)
	{
		super(ids[actionId]);
		setId(ids[actionId]);
		setToolTipText(ids[actionId]);
		this.actionId=actionId;
	}

	public WebDesignerAction(String text, int style)
	{
		super(text, style);
	}

	public void run()
	{
		switch (actionId)
		{
			case 0:
				printDesignDom();
				break;
			case 1:
				undoSource();
				break;
			case 2:
				compareBodyNodes();
				break;
			case 3:
				insertBodyRule();
				break;
			case 4:
				// An IOException from printSelection is printed and swallowed here, because run
				// declares no checked exceptions.
				try
				{
					printSelection();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				break;
			case 5:
				testSourceSelection();
				break;
			case 6:
				testDesignSelection();
				break;
			case 7:
				testDesignMutation();
				break;
			case 8:
				nop();
				break;
			case 9:
				setFontFace();
				break;
		}

	}

	private void printDesignDom()
	{
		DOMUtil.debugPrintDom(((WebDesignerMultiPageEditor) editorPart).getWebDesigner().getDesignEditSystem().getMozillaEditor().getDocument());
	}

	/**
	 * Runs the source editor's registered undo action directly, whichever view is showing.
	 */
	private void undoSource()
	{
		((WebDesignerMultiPageEditor) editorPart).getWebDesigner().getSourceEditor().getAction(ActionFactory.UNDO.getId()).run();
	}

	private void compareBodyNodes()
	{
		WebDesignerMultiPageEditor webDesigner = (WebDesignerMultiPageEditor) editorPart;
		// Compares the design document's body from the Mozilla DOM with the first body element of
		// the source DOM and prints whether DOMUtil finds the two trees equal.
		nsIDOMNode designBodyNode = XPCOMUtil.getDOMNode(XPCOMUtil.getDOMHTMLDocument(webDesigner.getWebDesigner().getDesignEditSystem().getMozillaEditor().getDOMDocument()).getBody());
		Node sourceBodyNode = webDesigner.getWebDesigner().getSrcEditSystem().getSourceDocument().getElementsByTagName("body").item(0);
		System.out.println("NodeTreesEqual = " + DOMUtil.nodeTreesEqual(sourceBodyNode, designBodyNode));
	}

	private void insertBodyRule()
	{
		nsIDOMDocumentStyle doc = (nsIDOMDocumentStyle) ((WebDesignerMultiPageEditor) editorPart).getWebDesigner().getDesignEditSystem().getMozillaEditor().getDOMDocument().queryInterface("{3d9f4973-dd2e-48f5-b5f7-2634e09eadd9}");
		// Requires the design document to have at least one style sheet; inserting at index 0
		// makes the rule the first in that sheet, so later rules of equal specificity in the same
		// sheet still override it.
		nsIDOMCSSStyleSheet sheet = (nsIDOMCSSStyleSheet) doc.getStyleSheets().item(0).queryInterface("{a6cf90c2-15b3-11d2-932e-00805f8add32}");
		sheet.insertRule("body { background: blue }", 0);
	}

	private void printSelection() throws IOException
	{
		MozillaEditor mozillaEditor = ((WebDesignerMultiPageEditor) editorPart).getWebDesigner().getDesignEditSystem().getMozillaEditor();
		// getRangeAt(0) needs a selection with at least one range; cloneContents copies the range,
		// so the walks below leave the design document unchanged.
		nsIDOMRange range = mozillaEditor.getSelection().getRangeAt(0);
		nsIDOMDocumentFragment documentFragment = range.cloneContents();
		// Follows first children down to the leftmost leaf of the copied selection, e.g. a
		// fragment p > b > "x" yields the text node x.
		nsIDOMNode deepestFirstChild = documentFragment.getFirstChild();
		while (deepestFirstChild.hasChildNodes())
			deepestFirstChild = deepestFirstChild.getFirstChild();
		nsIDOMNode deepestLastChild = documentFragment.getLastChild();
		while (deepestLastChild.hasChildNodes())
			deepestLastChild = deepestLastChild.getLastChild();
		System.out.println("deepestFirstChild=" + deepestFirstChild.getNodeName() + " deepestLastChild=" + deepestLastChild.getNodeName());
		DOMUtil.debugPrintDom(XPCOMUtil.getDOMNode(documentFragment));

		nsIDOMNodeList imgs = mozillaEditor.getDocument().getElementsByTagName("img");
		nsIDOMNode imgNode = imgs.item(0);
		// isEqualNode tests structural equality rather than identity, so a cloned img from the
		// selection can match the document's first img when their attributes and children agree.
		System.out.println(XPCOMUtil.getDOM3Node(deepestFirstChild).isEqualNode(imgNode));
	}

	// =============================================================
	// TEST METHODS
	// =============================================================

	private void testSourceSelection()
	{
		WebDesignerTests.testSourceSelection();
	}

	private void testDesignSelection()
	{
		WebDesignerTests.testDesignSelection();
	}

	private void testDesignMutation()
	{
		WebDesignerTests.testDesignMutation();
	}

	private void nop()
	{
	}

	private void setFontFace()
	{
		MozillaEditor moz = ((WebDesignerMultiPageEditor) editorPart).getWebDesigner().getDesignEditSystem().getMozillaEditor();
		String[] facenames = XPCOMUtil.getSupportedFonts();
		// Applies the sixth supported font face to the design selection, so at least six fonts
		// must be reported.
		moz.doCommand("cmd_fontFace", facenames[5], true);
	}

	public void update()
	{

	}

	/**
	 * Must receive a WebDesignerMultiPageEditor before run; every command except nop and the
	 * WebDesignerTests ones casts this field.
	 */
	public void setActiveEditor(IEditorPart part)
	{
		editorPart = part;
	}

	
}
