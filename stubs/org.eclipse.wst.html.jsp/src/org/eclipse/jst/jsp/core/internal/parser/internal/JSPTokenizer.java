/*
 * Stand-in for JST JSP's org.eclipse.jst.jsp.core.internal.parser.internal.JSPTokenizer: the tokenizer
 * of JSP files. A JSP comment <%-- ... --%> is read as WST XML's comment regions (open, text, close),
 * so WST XML's model makes a comment node of it; the text between comments is read by WST XML's
 * tokenizer.
 */
package org.eclipse.jst.jsp.core.internal.parser.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.ltk.parser.BlockMarker;
import org.eclipse.wst.sse.core.internal.ltk.parser.BlockTokenizer;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.parser.XMLTokenizer;
import org.eclipse.wst.xml.core.internal.parser.regions.XMLParserRegionFactory;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

public class JSPTokenizer implements BlockTokenizer {
	private static final String COMMENT_OPEN = "<%--"; //$NON-NLS-1$

	private static final String COMMENT_CLOSE = "--%>"; //$NON-NLS-1$

	private final XMLTokenizer fXMLTokenizer;

	private final XMLParserRegionFactory fRegionFactory = new XMLParserRegionFactory();

	/** The regions of the comment being read, handed out before anything else. */
	private final LinkedList<ITextRegion> fCommentRegions = new LinkedList<ITextRegion>();

	/** The input, read whole from fReader on the first token. */
	private Reader fReader = new StringReader(""); //$NON-NLS-1$

	private String fInput;

	/** Document offset of the input's first character. */
	private int fOffset;

	/** Where in the input the text not yet handed to a tokenizer starts. */
	private int fPosition;

	/** Where in the input the text given to fXMLTokenizer starts. */
	private int fTextStart;

	/** Whether fXMLTokenizer still has tokens of the text it was given. */
	private boolean fReadingText;

	public JSPTokenizer() {
		this(new XMLTokenizer());
	}

	private JSPTokenizer(XMLTokenizer xmlTokenizer) {
		fXMLTokenizer = xmlTokenizer;
	}

	public ITextRegion getNextToken() throws IOException {
		if (fInput == null)
			fInput = read(fReader);
		while (true) {
			if (!fCommentRegions.isEmpty())
				return fCommentRegions.removeFirst();
			if (fReadingText) {
				ITextRegion region = fXMLTokenizer.getNextToken();
				if (region != null) {
					// Its regions start from the beginning of its text; the parser takes them from the
					// beginning of the whole input.
					region.adjustStart(fTextStart);
					return region;
				}
				fReadingText = false;
			}
			if (fPosition >= fInput.length())
				return null;
			if (fInput.startsWith(COMMENT_OPEN, fPosition))
				readComment();
			else
				readText();
		}
	}

	/** Makes the regions of the comment at fPosition; one left open runs to the end of the input. */
	private void readComment() {
		int textStart = fPosition + COMMENT_OPEN.length();
		int close = fInput.indexOf(COMMENT_CLOSE, textStart);
		int textEnd = close < 0 ? fInput.length() : close;
		addCommentRegion(DOMRegionContext.XML_COMMENT_OPEN, fPosition, COMMENT_OPEN.length());
		if (textEnd > textStart)
			addCommentRegion(DOMRegionContext.XML_COMMENT_TEXT, textStart, textEnd - textStart);
		if (close >= 0)
			addCommentRegion(DOMRegionContext.XML_COMMENT_CLOSE, close, COMMENT_CLOSE.length());
		fPosition = close < 0 ? textEnd : close + COMMENT_CLOSE.length();
	}

	private void addCommentRegion(String type, int start, int length) {
		fCommentRegions.add(fRegionFactory.createToken(type, start, length, length));
	}

	/** Hands the text from fPosition up to the next comment to WST XML's tokenizer. */
	private void readText() {
		int end = fInput.indexOf(COMMENT_OPEN, fPosition);
		if (end < 0)
			end = fInput.length();
		// Directives, scriptlets and expressions go to WST XML's tokenizer with the rest of the
		// text. JST's own tokenizer gives them JSP regions of their own.
		fXMLTokenizer.reset(new StringReader(fInput.substring(fPosition, end)), fOffset + fPosition);
		fTextStart = fPosition;
		fPosition = end;
		fReadingText = true;
	}

	private static String read(Reader reader) throws IOException {
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[4096];
		int count;
		while ((count = reader.read(buffer)) != -1)
			text.append(buffer, 0, count);
		return text.toString();
	}

	public void reset(Reader in, int newOffset) {
		fReader = in;
		fInput = null;
		fOffset = newOffset;
		fPosition = 0;
		fReadingText = false;
		fCommentRegions.clear();
	}

	public void reset(Reader in) {
		reset(in, 0);
	}

	public void reset(char[] charArray, int newOffset) {
		reset(new StringReader(new String(charArray)), newOffset);
	}

	public void reset(char[] charArray) {
		reset(charArray, 0);
	}

	public void reset(InputStream in, int newOffset) {
		reset(new InputStreamReader(in), newOffset);
	}

	public void reset(InputStream in) {
		reset(in, 0);
	}

	public boolean isEOF() {
		return fInput != null && fPosition >= fInput.length() && fCommentRegions.isEmpty() && (!fReadingText || fXMLTokenizer.isEOF());
	}

	public int getOffset() {
		return fReadingText ? fXMLTokenizer.getOffset() : fOffset + fPosition;
	}

	public BlockTokenizer newInstance() {
		return new JSPTokenizer((XMLTokenizer) fXMLTokenizer.newInstance());
	}

	public void addBlockMarker(BlockMarker marker) {
		fXMLTokenizer.addBlockMarker(marker);
	}

	public void removeBlockMarker(BlockMarker marker) {
		fXMLTokenizer.removeBlockMarker(marker);
	}

	public void removeBlockMarker(String tagname) {
		fXMLTokenizer.removeBlockMarker(tagname);
	}

	public List getBlockMarkers() {
		return fXMLTokenizer.getBlockMarkers();
	}

	public void beginBlockTagScan(String newTagName) {
		fXMLTokenizer.beginBlockTagScan(newTagName);
	}

	public void beginBlockMarkerScan(String newTagName, String context) {
		fXMLTokenizer.beginBlockMarkerScan(newTagName, context);
	}
}
