package com.privavik.eclipse.webdesigner3.tests;

import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import com.privavik.eclipse.webdesigner3.WebDesigner3Plugin;

/**
 * Runs every *WorkbenchTest class of this fragment on the UI thread of the running IDE workbench, prints
 * "N passed, N failed", writes it to the file named by -Dwd.test.result, and closes the workbench.
 * -Dwd.test.filter=regex limits the classes run.
 */
public class WorkbenchTestRunner implements IStartup {

    /**
     * Eclipse calls earlyStartup outside the UI thread; asyncExec moves the tests onto the UI
     * thread once the workbench is running.
     */
    public void earlyStartup() {
        final Display display = PlatformUI.getWorkbench().getDisplay();
        display.asyncExec(new Runnable() {
            public void run() {
                runAll();
                // The workbench closes only after every class has run.
                PlatformUI.getWorkbench().close();
            }
        });
    }

    void runAll() {
        // no modal "design unavailable" / "Linux experimental disabled" warning may block the UI thread
        IPreferenceStore store = WebDesigner3Plugin.getDefault().getPreferenceStore();
        store.setValue("show.linux.experimental.disabled", MessageDialogWithToggle.ALWAYS); //$NON-NLS-1$
        store.setValue("design.unavailable.pref", MessageDialogWithToggle.ALWAYS); //$NON-NLS-1$
        // String.matches needs the whole class name to match, so ".*" runs every class.
        String filter = System.getProperty("wd.test.filter", ".*"); //$NON-NLS-1$ //$NON-NLS-2$
        List<String> names = new ArrayList<String>();
        // Searches the bundle recursively; a null result (no entries found) only skips the loop.
        Enumeration<URL> entries = Platform.getBundle("com.privavik.eclipse.webdesigner3") //$NON-NLS-1$
            .findEntries("/", "*WorkbenchTest.class", true); //$NON-NLS-1$ //$NON-NLS-2$
        while (entries != null && entries.hasMoreElements()) {
            String path = entries.nextElement().getPath();
            // A bundle path such as "/com/x/FooWorkbenchTest.class" becomes
            // "com.x.FooWorkbenchTest".
            String name = path.substring(1, path.length() - ".class".length()).replace('/', '.'); //$NON-NLS-1$
            // Nested classes contain '$' and are never run on their own.
            if (name.indexOf('$') < 0 && name.matches(filter))
                names.add(name);
        }
        // Sorted so classes run in the same order on every run.
        Collections.sort(names);
        int passed = 0, failed = 0;
        for (String name : names) {
            Result result;
            try {
                // A class that cannot load or run counts as one failure, and the loop goes on with
                // the rest.
                result = new JUnitCore().run(Class.forName(name));
            } catch (Throwable e) {
                System.out.println("FAILED to load " + name + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
                failed++;
                continue;
            }
            for (Failure failure : result.getFailures()) {
                System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Ignored tests are not in the run count; 5 run with 2 failures prints "3 passed, 2
            // failed".
            int ok = result.getRunCount() - result.getFailureCount();
            System.out.println(name + ": " + ok + " passed, " + result.getFailureCount() + " failed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            passed += ok;
            failed += result.getFailureCount();
        }
        String line = passed + " passed, " + failed + " failed"; //$NON-NLS-1$ //$NON-NLS-2$
        System.out.println("workbench: " + line); //$NON-NLS-1$
        // The file is written only when the property is set; a write error is only printed.
        String file = System.getProperty("wd.test.result"); //$NON-NLS-1$
        if (file != null) {
            try (FileWriter out = new FileWriter(file)) {
                out.write(line + "\n"); //$NON-NLS-1$
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
