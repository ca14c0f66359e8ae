/*
 * Runs three long, cancellable stress tests against the active web designer editor: every DOM
 * range in the design view, every text selection in the source view, and repeated delete-and-undo
 * edits in the design view. Each public entry point finds the active multi-page editor and
 * schedules a job. That job registers a log listener on the plugin's log, runs the test loop, and
 * removes the listener in a finally block. Every status logged to the plugin while the listener is
 * registered counts as one failure, and the listener prints the range or selection being tried.
 * The two selection tests end by printing test count, failures, elapsed time, mean time per test
 * and success rate.
 */
package com.privavik.eclipse.webdesigner3.util;

import com.privavik.eclipse.webdesigner3.WebDesigner3;
import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;
import com.privavik.eclipse.webdesigner3.design.MozillaEditor;
import com.privavik.eclipse.webdesigner3.editors.WebDesignerMultiPageEditor;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.nsIDOMNode;
import org.mozilla.xpcom.nsIDOMNodeList;
import org.mozilla.xpcom.nsIDOMRange;
import org.mozilla.xpcom.nsIDOMText;
import org.mozilla.xpcom.nsISelectionController;
import org.w3c.dom.Node;

public class WebDesignerTests {
  /**
   * Counts every status logged to the plugin log while it is registered. runDesignSelectionTest
   * sets the node and offset fields before each attempt, so when SetDesignSelectionJob logs a
   * failure, these fields still name the range that failed.
   */
  public static final class DesignSelectionTestLogListener implements ILogListener {
    
    private int errorCount;
    private int startOffset;
    private nsIDOMNode startNode;
    private nsIDOMNode endNode;
    private int endOffset;

    /**
     * Runs for each logged status whatever its severity or plugin argument, so a warning counts as
     * a failure just as an error does.
     */
    public void logging(IStatus status, String plugin) {
      errorCount++;
      System.err.println(MessageFormat.format("[{0}:{1}, {2}{3}]", new Object[] {
          startNode.getNodeName(), 
          new Integer(startOffset),
          endNode.getNodeName(), 
          new Integer(endOffset)
          }));
      // SetDesignSelectionJob logs with the caught XPCOMException, so this prints where the
      // selection attempt failed.
      status.getException().printStackTrace();
    }

    public int getErrorCount() {
      return errorCount;
    }

    
    public void setStartNode(nsIDOMNode startNode) {
      this.startNode = startNode;
    }

    
    public void setStartOffset(int startOffset) {
      this.startOffset = startOffset;
    }

    
    public void setEndNode(nsIDOMNode endNode) {
      this.endNode = endNode;
    }

    
    public void setEndOffset(int endOffset) {
      this.endOffset = endOffset;
    }
  }

  /**
   * runSourceSelectionTest sets the offset and length before each selection job, so a failure
   * report shows which text selection was in effect.
   */
  public static final class SourceSelectionTestLogListener implements ILogListener {
    private int selectionLength;
    private int offset;
    private int errorCount;

    public void logging(IStatus status, String plugin) {
      errorCount++;
      System.err.println(MessageFormat.format("[{0}, {1}]", new Object[]{
          new Integer(offset),
          new Integer(selectionLength)  
      }));
      status.getException().printStackTrace();
    }

    public void setSelectionLength(int selectionLength) {
      this.selectionLength = selectionLength;
    }

    public void setOffset(int offset) {
      this.offset = offset;
    }


    public int getErrorCount() {
      return errorCount;
    }
  }
  
  /**
   * Counts failures the same way as the design selection listener. The range print is wrapped in a
   * try block, so a null or unusable node cannot stop the count, and a stack trace is printed only
   * when the status carries an exception.
   */
  public static final class DesignMutationTestLogListener implements ILogListener {
    private int errorCount;
    private int startOffset;
    private nsIDOMNode startNode;
    private nsIDOMNode endNode;
    private int endOffset;

    public void logging(IStatus status, String plugin) {
      errorCount++;
      try { 
        System.err.println(MessageFormat.format("[{0}:{1}, {2}{3}]", new Object[] {
            startNode.getNodeName(), 
            new Integer(startOffset),
            endNode.getNodeName(), 
            new Integer(endOffset)
            }));
      } catch (Exception e) {
          /*suppress*/
      }
      if (status.getException() != null)
          status.getException().printStackTrace();
    }

    public int getErrorCount() {
      return errorCount;
    }
    
    public void setStartNode(nsIDOMNode startNode) {
      this.startNode = startNode;
    }

    public void setStartOffset(int startOffset) {
      this.startOffset = startOffset;
    }

    public void setEndNode(nsIDOMNode endNode) {
      this.endNode = endNode;
    }

    public void setEndOffset(int endOffset) {
      this.endOffset = endOffset;
    }
  }
  /**
   * Applies one text selection to the source editor on the UI thread. runSourceSelectionTest
   * reuses a single instance: it sets a new selection, schedules the job and joins it before
   * setting the next, so the fields are not changed while a run is pending.
   */
  public static final class SetSourceSelectionJob extends UIJob {
    private TextSelection selection;
    private StructuredTextEditor sourceEditor;

    public SetSourceSelectionJob() {
      super("Set source selection");
    }

    public IStatus runInUIThread (IProgressMonitor monitor) {
      sourceEditor.getSelectionProvider().setSelection(selection);
      return Status.OK_STATUS;
    }

    public void setSelection(TextSelection selection) {
      this.selection = selection;
    }

    public void setSourceEditor(StructuredTextEditor sourceEditor) {
      this.sourceEditor = sourceEditor;
    }
  }

  /**
   * Builds a DOM range from the start and end node/offset fields and makes it the design editor's
   * selection. runDesignSelectionTest calls runInUIThread directly instead of scheduling the job,
   * because it is already on the UI thread.
   */
  public static final class SetDesignSelectionJob extends UIJob {
    private nsIDOMRange range;
    private MozillaEditor mozillaEditor;
    private int endOffset;
    private nsIDOMNode endNode;
    private int startOffset;
    private nsIDOMNode startNode;

    public SetDesignSelectionJob() {
      super("Set design selection");
    }

    /**
     * When false, a failed range is dropped without logging, so it never reaches a registered
     * listener and is not counted as a failure. runDesignMutationTest turns this off.
     */
    private boolean shouldLog = true;

    /**
     * An XPCOMException from any step is caught here so the caller's walk goes on to the next
     * range. With shouldLog set, the exception reaches the plugin log and so the registered
     * listener.
     */
    public IStatus runInUIThread(IProgressMonitor monitor) {
      try { 
        nsIDOMRange range = mozillaEditor.createDOMRange();
        range.setStart(startNode, startOffset);
        range.setEnd(endNode, endOffset);
        // The range is printed before setSelection, so the console still shows it if the call
        // throws.
        System.out.println(new StringBuffer("Setting range: ")
          .append(startNode.getNodeName()).append(":").append(startOffset).append(", ")
          .append(endNode.getNodeName()).append(":").append(endOffset).toString());
        mozillaEditor.setSelection(range);
      } catch (XPCOMException e) {
        if (shouldLog)
          WebDesigner3Plugin.getDefault().log("Could not set selection", e);
      }
      return Status.OK_STATUS;
    }

    public void setSelectionRange(nsIDOMRange range) {
      this.range = range;
    }

    public nsIDOMRange getSelectionRange() {
      return range;
    }

    public void setMozillaEditor(MozillaEditor mozillaEditor) {
      this.mozillaEditor = mozillaEditor;
    }

    public void setStartNode(nsIDOMNode startNode) {
      this.startNode = startNode;
    }

    public void setStartOffset(int startOffset) {
      this.startOffset = startOffset;
    }

    public void setEndNode(nsIDOMNode endNode) {
      this.endNode = endNode;
    }

    public void setEndOffset(int endOffset) {
      this.endOffset = endOffset;
    }

    public void setShouldLog(boolean shouldLog) {
      this.shouldLog = shouldLog;
    }
  }
  
  /**
   * Deletes the current design selection and checks that the source document's body still matches
   * the design body. It then runs the source editor's undo and checks again. A mismatch is logged
   * with a new Throwable, so listeners have a stack trace to print.
   */
  public static final class DesignMutationJob extends UIJob {
    private boolean finished = false;
    private MozillaEditor mozillaEditor;
    private WebDesigner3 webDesigner;

    public DesignMutationJob() {
      super("Design Mutation");
    }

    public IStatus runInUIThread(IProgressMonitor monitor) {
      try {
        mozillaEditor.getBasicEditor().deleteSelection((short) 0);                  
        nsIDOMNode domNode = XPCOMUtil.getDOMNode(XPCOMUtil.getDOMHTMLDocument(mozillaEditor.getDOMDocument()).getBody());
        Node srcNode = webDesigner.getSrcEditSystem().getSourceDocument().getElementsByTagName("body").item(0);
        if (!DOMUtil.nodeTreesEqual(srcNode, domNode)) {
          WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "NodeTrees not equal after delete.", new Throwable());
        }
        webDesigner.getSourceEditor().getAction(ActionFactory.UNDO.getId()).run();
        if (!DOMUtil.nodeTreesEqual(srcNode, domNode)) {
          WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "NodeTrees not equal after undo.", new Throwable());
         }
      } catch (Exception e) {
        WebDesigner3Plugin.getDefault().log("Mutation exception", e);
        // Any exception is logged and then cancels this job; the returned status is still OK.
        cancel();
      }
      return Status.OK_STATUS;
    }

    public void setMozillaEditor(MozillaEditor mozillaEditor) {
      this.mozillaEditor = mozillaEditor;
    }

    public void setWebDesigner(WebDesigner3 webDesigner) {
      this.webDesigner = webDesigner;
    }

    public boolean isFinished() {
      return finished;
    }
  }

  /**
   * Walks the design DOM breadth-first from body. For each start node and each start offset, it
   * tries every end position in that node and then in its descendants, also breadth-first.
   * Example: a lone text node of length 2 gives start 0 with ends 0, 1, 2; start 1 with ends 1, 2;
   * and start 2 with end 2, for six tests.
   */
  private static void runDesignSelectionTest(long start, DesignSelectionTestLogListener listener, WebDesignerMultiPageEditor editor, IProgressMonitor monitor) {
    SetDesignSelectionJob job = new SetDesignSelectionJob();
    
    MozillaEditor mozillaEditor = editor.getWebDesigner().getDesignEditSystem().getMozillaEditor();
    // Returns without printing anything when no design editor exists.
    if (mozillaEditor == null)
      return;
    nsIDOMNode domNode = mozillaEditor.getDOMDocument().getElementsByTagName("body").item(0);
    job.setMozillaEditor(mozillaEditor);
    int tests = 0;

    // Queue of start nodes. A node's children are added only after all its start offsets are done,
    // so start nodes are visited level by level.
    List nodes = new LinkedList();
    nodes.add(domNode);
    
    try {
      while (!nodes.isEmpty()) {
        nsIDOMNode startNode = (nsIDOMNode) nodes.remove(0);
        listener.setStartNode(startNode);
        int startOffset = 0;
        
        while (startOffset >= 0) {
          listener.setStartOffset(startOffset);
          
          List endNodes = new LinkedList();
          endNodes.add(startNode);
          
          MAIN:
          while (!endNodes.isEmpty()) {
            nsIDOMNode endNode = (nsIDOMNode) endNodes.remove(0);
            listener.setEndNode(endNode);
            
            // In the start node itself, ends begin at startOffset so the end never lies before the
            // start. In a descendant, every offset from 0 is tried.
            int endOffset = (endNode == startNode) ? startOffset : 0;
            while (true) {
              // getNextOffset returned -1, so this end node is used up. Its children are queued as
              // further end nodes, and the labelled continue moves on to the next one.
              if (endOffset < 0) {
                nsIDOMNodeList endList = endNode.getChildNodes();
                long endChildren = endList.getLength();
                for (long endChild = 0; endChild < endChildren; endChild++) 
                  endNodes.add(endList.item(endChild));
                continue MAIN;
              }
              listener.setEndOffset(endOffset);

              job.setStartNode(startNode);
              job.setStartOffset(startOffset);
              job.setEndNode(endNode);
              job.setEndOffset(endOffset);
              // This walk already runs on the UI thread, so the job is run directly: exactly one
              // selection attempt is in flight, and the listener's node and offset fields still
              // describe the range being tried when an error is logged. Pending events are then
              // processed so the workbench stays responsive and the run can be cancelled.
              job.runInUIThread(monitor);
              while (PlatformUI.getWorkbench().getDisplay().readAndDispatch()) {
              }
              endOffset = getNextOffset(endNode, endOffset);
              tests++;
              // Cancellation is signalled with InterruptedException, which leaves all the nested
              // loops at once. It lands in the empty catch below, so the summary still prints.
              if (monitor.isCanceled())
                throw new InterruptedException();
            }
          }
          startOffset = getNextOffset(startNode, startOffset);
        }
        if (monitor.isCanceled())
          throw new InterruptedException();
        
        nsIDOMNodeList childList = startNode.getChildNodes();
        long childrenCount = childList.getLength();
        for (long child = 0; child < childrenCount; child++) 
          nodes.add(childList.item(child));
      }
    } catch (InterruptedException e) {
    }

    // start was taken in testDesignSelection before scheduling, so the elapsed time includes the
    // wait for this job to begin.
    long elapsedTime = System.currentTimeMillis() - start;
    
    System.out.println(MessageFormat.format("Ran {0} tests", new Object[] {
        new Integer(tests)
      }));
    System.out.println(MessageFormat.format("Encountered {0} failures", new Object[] {
        new Integer(listener.getErrorCount())
      }));
    System.out.println(MessageFormat.format("Elapsed time: {0} seconds", new Object[] {
        new Double(((double) elapsedTime) / 1000d)
      }));
    // elapsedTime is in milliseconds, so this is milliseconds per test: 5000 ms over 250 tests
    // gives 20 ms.
    System.out.println(MessageFormat.format("Average test time: {0} ms", new Object[] {
        new Double(((double) elapsedTime) / tests)
      }));
    // The pattern prints a percentage with up to five decimals: 200 tests with 3 failures gives
    // 98.5%.
    System.out.println(MessageFormat.format("Success rate: {0,number,#.#####%}", new Object[] {
        new Double(((double) (tests - listener.getErrorCount())) / tests)
      }));
  }

  /**
   * Tries every selection in the source document, shortest first: for each length from 0 to the
   * document length, every offset where the selection fits. A document of length L gives
   * (L+1)(L+2)/2 selections; for L = 3, lengths 0 to 3 give 4 + 3 + 2 + 1 = 10. This runs on a
   * worker thread, so each selection is handed to a UI job.
   */
  private static void runSourceSelectionTest(long start, SourceSelectionTestLogListener listener, WebDesignerMultiPageEditor editor, IProgressMonitor monitor) {
    SetSourceSelectionJob job = new SetSourceSelectionJob();

    StructuredTextEditor sourceEditor = editor.getSourceEditor();
    IDocument sourceDoc = sourceEditor.getDocumentProvider().getDocument(editor.getEditorInput());

    job.setSourceEditor(sourceEditor);
    
    int length = sourceDoc.getLength();
    int tests = 0;
    for (int sLength = 0; sLength <= length; sLength++) {
      listener.setSelectionLength(sLength);
      for (int sOffset = 0; sOffset + sLength <= length; sOffset++) {
        listener.setOffset(sOffset);
        tests++;

        job.setSelection(new TextSelection(sOffset, sLength));
        // Scheduling and then joining waits until the selection has been applied on the UI thread.
        // Any log entry it causes is therefore reported with the offset and length set above.
        job.schedule();

        try {
          job.join();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        // Cancellation ends both loops, and the statistics below are still printed.
        if (monitor.isCanceled())
          break;
      }
      if (monitor.isCanceled())
        break;
    }

    long elapsedTime = System.currentTimeMillis() - start;
    
    System.out.println(MessageFormat.format("Ran {0} tests", new Object[] {
        new Integer(tests)
      }));
    System.out.println(MessageFormat.format("Encountered {0} failures", new Object[] {
        new Integer(listener.getErrorCount())
      }));
    System.out.println(MessageFormat.format("Test duration: {0} seconds", new Object[] {
        new Double((double) elapsedTime / 1000d)
      }));
    System.out.println(MessageFormat.format("Average test time: {0} ms", new Object[] {
        new Double(((double) elapsedTime) / tests)
      }));
    System.out.println(MessageFormat.format("Success rate: {0,number,#.#####%}", new Object[] {
        new Double(((double) (tests - listener.getErrorCount())) / tests)
      }));
  }

  /**
   * Repeats until cancelled. Each pass selects the whole body content, collapses to its start,
   * moves forward paste words, and extends the selection by copy words. It then deletes, compares
   * the source and design bodies, undoes, and compares again. Each mismatch or exception goes to
   * the plugin log and so to the listener. No summary is printed.
   */
  private static void runDesignMutationTest(long start, DesignMutationTestLogListener listener, WebDesignerMultiPageEditor editor, IProgressMonitor monitor) {
    SetDesignSelectionJob job = new SetDesignSelectionJob();
    DesignMutationJob mutationJob = new DesignMutationJob();
    
    WebDesigner3 webDesigner = editor.getWebDesigner();
    MozillaEditor mozillaEditor = webDesigner.getDesignEditSystem().getMozillaEditor();
    if (mozillaEditor == null)
      return;
    
    nsIDOMNode domNode = mozillaEditor.getDOMDocument().getElementsByTagName("body").item(0);
    job.setMozillaEditor(mozillaEditor);
    job.setShouldLog(false);
    
    mutationJob.setMozillaEditor(mozillaEditor);
    mutationJob.setWebDesigner(webDesigner);
    
    nsISelectionController selectionController = mozillaEditor.getBasicEditor().getSelectionController();
    
    // Printed below as wordsToSelect and wordsToStart.
    long copy = 10L;
    long paste = 0L;
    mozillaEditor.createDOMRange().selectNode(domNode);
    while(!monitor.isCanceled()) {
      // The selection is rebuilt from scratch each pass. Selecting the body contents and
      // collapsing to the start puts the caret at the very start of the body, so both word counts
      // are measured from the same point every time.
      mozillaEditor.getSelection().removeAllRanges();
      nsIDOMRange newRange = mozillaEditor.createDOMRange();
      newRange.selectNodeContents(domNode);
      mozillaEditor.setSelection(newRange);
      mozillaEditor.getSelection().collapseToStart();
      System.err.println(new StringBuffer("wordsToStart: ").append(paste).append(" wordsToSelect: ").append(copy).toString());
      // wordMove(forward, extend): this loop moves the caret forward, and the next one extends the
      // selection forward.
      for (int i = 0; i < paste; i++)
        selectionController.wordMove(true, false);
      for (int i = 0; i < copy; i++)
        selectionController.wordMove(true, true);
      
      try {
        mozillaEditor.getBasicEditor().deleteSelection((short) 0);                  
        nsIDOMNode testDomNode = XPCOMUtil.getDOMNode(XPCOMUtil.getDOMHTMLDocument(mozillaEditor.getDOMDocument()).getBody());
        Node srcNode = webDesigner.getSrcEditSystem().getSourceDocument().getElementsByTagName("body").item(0);
        if (!DOMUtil.nodeTreesEqual(srcNode, testDomNode)) {
          WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "NodeTrees not equal after delete.", new Throwable());
        }
        // Undo runs through the source editor's action, and then the same two body nodes are
        // compared again.
        webDesigner.getSourceEditor().getAction(ActionFactory.UNDO.getId()).run();
        if (!DOMUtil.nodeTreesEqual(srcNode, testDomNode)) {
          WebDesigner3Plugin.getDefault().log(IStatus.ERROR, "NodeTrees not equal after undo.", new Throwable());
         }
      } catch (Exception e) {
       // The exception is logged, and the loop goes on to the next pass.
       WebDesigner3Plugin.getDefault().log("Mutation exception", e);
      }
        
      // copy is always 10, so paste grows by one each pass. Pass 3, for example, skips 3 words and
      // deletes the next 10.
      if (copy == 10L)
        paste++;
      // Pending events are processed after each pass so the workbench stays responsive and the
      // run can be cancelled.
      while (PlatformUI.getWorkbench().getDisplay().readAndDispatch()) {
      }
    }
  }
  
  private static void scheduleDesignSelectionTest(final long start, final DesignSelectionTestLogListener listener, final WebDesignerMultiPageEditor editor) {
    // Runs inside a UIJob because the walk reads the Mozilla DOM, which is only to be used from
    // the UI thread.
    new UIJob("Design selection test") {

      public IStatus runInUIThread(IProgressMonitor monitor) {
        // The listener is registered only while the test runs. It is removed in finally even if
        // the test throws, so later plugin log entries are not counted.
        WebDesigner3Plugin.getDefault().getLog().addLogListener(listener);
        try {
          runDesignSelectionTest(start, listener, editor, monitor);
        } finally {
          WebDesigner3Plugin.getDefault().getLog().removeLogListener(listener);
        }
        return Status.OK_STATUS;
      }
    }.schedule();
  }

  /**
   * A plain Job, not a UIJob: the loop blocks in join for each selection, and that would stall if
   * it ran on the UI thread, which must run SetSourceSelectionJob.
   */
  private static void scheduleSourceSelectionTest(final long start, final SourceSelectionTestLogListener listener, final WebDesignerMultiPageEditor editor) {
    new Job("Source selection test") {
      
        protected IStatus run(IProgressMonitor monitor) {
          WebDesigner3Plugin.getDefault().getLog().addLogListener(listener);
          try {
            runSourceSelectionTest(start, listener, editor, monitor);
          } finally {
            WebDesigner3Plugin.getDefault().getLog().removeLogListener(listener);
          }
          return Status.OK_STATUS;
        }
      }.schedule();
  }
  
  private static void scheduleDesignMutationTest(final long start, final DesignMutationTestLogListener listener, final WebDesignerMultiPageEditor editor) {
    // Like the design selection test, this runs entirely inside a UIJob because it calls the
    // Mozilla editor, which is only to be used from the UI thread.
    new UIJob("Design Mutation Test") {
      
      public IStatus runInUIThread(IProgressMonitor monitor) {
        WebDesigner3Plugin.getDefault().getLog().addLogListener(listener);
        try {
          runDesignMutationTest(start, listener, editor, monitor);
        } finally {
          WebDesigner3Plugin.getDefault().getLog().removeLogListener(listener);
        }
        return Status.OK_STATUS;
      }
    }.schedule();    
  }

  public static void testDesignSelection() {
    System.out.println("Testing design selection");
    // The timer starts here, before the page switch and the scheduled job, and the summary
    // measures from this point.
    long start = System.currentTimeMillis();

    DesignSelectionTestLogListener listener = new DesignSelectionTestLogListener();
    
    WebDesignerMultiPageEditor editor = getWD3Editor();
    if (editor == null) {
      System.err.println("Could not get wd3 editor");
      return;
    }
    editor.debugSwitchToSplitPage();

    scheduleDesignSelectionTest(start, listener, editor);  
  }
  
  public static void testSourceSelection() {
    System.out.println("Testing source selection");
    long start = System.currentTimeMillis();

    SourceSelectionTestLogListener listener = new SourceSelectionTestLogListener();
    
    WebDesignerMultiPageEditor editor = getWD3Editor();
    if (editor == null) {
      System.err.println("Could not get wd3 editor");
      return;
    }
    editor.debugSwitchToSplitPage();

    scheduleSourceSelectionTest(start, listener, editor);
  }
  
  /**
   * Unlike the selection tests, this entry point does not switch pages, and the test it schedules
   * runs until cancelled.
   */
  public static void testDesignMutation() {
    System.out.println("testing design mutation.");
    long start = System.currentTimeMillis();
    
    DesignMutationTestLogListener listener = new DesignMutationTestLogListener();
    
    WebDesignerMultiPageEditor editor = getWD3Editor();
    if (editor == null) {
      System.err.println("Could not get wd3 editor");
      return;
    }
    
    scheduleDesignMutationTest(start, listener, editor);
  }

  /**
   * Returns the active editor only when it is a WebDesignerMultiPageEditor, and null otherwise. It
   * dereferences the active workbench window without a check, and the workbench reports that
   * window only on the UI thread.
   */
  private static WebDesignerMultiPageEditor getWD3Editor() {
    IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    IEditorPart activeEditor = activePage.getActiveEditor();
    if (activeEditor instanceof WebDesignerMultiPageEditor)
      return (WebDesignerMultiPageEditor) activeEditor;
    return null;
  }

  // Returns the offset after the given one within the node, or -1 once it passes the node's end.
  private static int getNextOffset(nsIDOMNode node, int offset) {
    // Valid offsets run from 0 to max inclusive. A text node of length 3 yields 1, 2, 3 and then
    // -1. An element with two children yields 1, 2 and then -1.
    offset++;
    long max;
    if (node instanceof nsIDOMText)
      max = ((nsIDOMText)node).getLength();
    else
      max = node.getChildNodes().getLength();
    
    if (offset > max)
      return -1;
    else
      return offset;
  }
}
