package com.privavik.eclipse.javascript.contentassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

/**
 * Content assist for script in HTML and JSP pages. The installed WST serves no JavaScript
 * support, so this proposes the JavaScript keywords and literals that start with the word typed
 * before the caret.
 */
public class MEJavaScriptContentAssistProcessor implements IContentAssistProcessor {

	/**
	 * Proposals come out in this order, filtered by a case-sensitive prefix match.
	 */
	private static final String[] KEYWORDS = {
		"break", "case", "catch", "continue", "default", "delete", "do", "else", "false", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		"finally", "for", "function", "if", "in", "instanceof", "new", "null", "return", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		"switch", "this", "throw", "true", "try", "typeof", "var", "void", "while", "with" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	};

	private String errorMessage;

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		// Cleared on each call, so getErrorMessage reports only the latest failure.
		errorMessage = null;
		IDocument document = viewer.getDocument();
		int start = offset;
		String prefix;
		try {
			// Walks back over identifier characters and stops at the start of the document. For "x
			// = ret" with the caret at 7, start ends at 4 and the prefix is "ret".
			while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1)))
				start--;
			// Empty when no identifier character precedes the caret; then every keyword matches.
			prefix = document.get(start, offset - start);
		} catch (BadLocationException e) {
			errorMessage = e.getLocalizedMessage();
			return new ICompletionProposal[0];
		}
		List proposals = new ArrayList();
		for (int ix = 0; ix < KEYWORDS.length; ix++) {
			String keyword = KEYWORDS[ix];
			// The proposal replaces the typed prefix and leaves the caret after the keyword.
			if (keyword.startsWith(prefix))
				proposals.add(new CompletionProposal(keyword, start, prefix.length(), keyword.length()));
		}
		return (ICompletionProposal[]) proposals.toArray(new ICompletionProposal[proposals.size()]);
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		// Null: no context information and no auto-activation characters.
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
