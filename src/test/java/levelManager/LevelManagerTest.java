/*
 * Drives the level manager end to end in the real game folder: each test creates its files through
 * game(), opens the window through main(), finds widgets by type and caption, and answers modal
 * dialogs from another thread. tearDown() disposes every manager window and deletes what the test
 * made, innermost first, so tests do not see each other's levels. Programs the window starts are
 * observed through the lines added to stubs/launches.log.
 */
package levelManager;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import launcher.OptionsManager;
import utils.SyncronizeLevels;
import utils.Utils;

/**
 * Drives the level manager window as main() builds it, in the game folder of the build.
 */
public class LevelManagerTest
{
	/**
	 * This is two folders above the place the classes are loaded from, and every game() path is
	 * relative to it.
	 */
	static final String ROOT = new Utils().getPath() + "../../";

	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Collects the files and folders this test created, in an order that tearDown() reverses.
	 */
	private List<File> made = new ArrayList<File>();

	@After public void tearDown()
	{
		for (Frame f : Frame.getFrames())
			if (f instanceof BattleJumpLevelManager)
				f.dispose();
		// After reversal each file comes before its folders, and deeper folders come before outer
		// ones, because File.delete() fails on a folder that still has contents.
		Collections.reverse(made);
		for (File f : made)
			f.delete();
	}

	/** A file of the game folder that the test removes afterwards, with its missing folders. */
	File game(String path, boolean create) throws IOException
	{
		File f = new File(ROOT + path);
		// Walks up until it reaches an existing folder and puts each missing one at the front. For
		// Levels/Custom/x.bjl with neither folder present, made becomes Levels, Levels/Custom,
		// then the file.
		for (File d = f.getParentFile(); !d.exists(); d = d.getParentFile())
			made.add(0, d);
		f.getParentFile().mkdirs();
		made.add(f);
		// When create is false, the path is only registered for cleanup; the test expects the code
		// under test to move a file there.
		if (create)
			f.createNewFile();
		return f;
	}

	static BattleJumpLevelManager open(String... args)
	{
		BattleJumpLevelManager.main(args);
		BattleJumpLevelManager window = null;
		// Earlier windows may still be listed by getFrames(), so only a displayable manager
		// counts, and the last one found is returned.
		for (Frame f : Frame.getFrames())
			if (f instanceof BattleJumpLevelManager && f.isDisplayable())
				window = (BattleJumpLevelManager)f;
		return window;
	}

	static <T> T find(Component c, Class<T> type, String text)
	{
		// A null text matches the first component of the type in depth-first order. With a text,
		// the match is cast to AbstractButton.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton)c).getText())))
			return type.cast(c);
		// A JMenu keeps its items in a popup rather than as children, so menu items are only
		// reached through getMenuComponents().
		Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c instanceof Container ? ((Container)c).getComponents() : new Component[0];
		for (Component child : children)
		{
			T found = find(child, type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	static List<Object> listed(BattleJumpLevelManager window)
	{
		JList list = find(window, JList.class, null);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			items.add(list.getModel().getElementAt(i));
		return items;
	}

	/** Runs the action as a user's click would, answers the dialog it shows and returns its message. */
	static Object answer(Runnable action, int option) throws Exception
	{
		// The action runs off the test thread because the dialog it opens blocks its caller until
		// the dialog is answered.
		Thread t = new Thread(action);
		t.start();
		JOptionPane pane = null;
		// Polls 200 times at 50 ms, so for up to 10 s, for a showing dialog that holds a
		// JOptionPane.
		for (int i = 0; pane == null && i < 200; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					pane = find(w, JOptionPane.class, null);
		}
		assertNotNull("no dialog shown", pane);
		// The dialog clears its value when its shown event is handled: answer after that event.
		final JOptionPane shown = pane;
		Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> shown.setValue(option));
		// The join is bounded so a dialog left open cannot hang the test. The message is read from
		// the pane after the join.
		t.join(5000);
		return pane.getMessage();
	}

	/** Links a stand-in into the game folder, as the README's start command does, until the test ends. */
	void link(String name) throws IOException
	{
		File f = new File(ROOT + name);
		// An existing link is left alone and not registered, so tearDown() removes only links this
		// test created. The relative target resolves against the link's own folder, which gives
		// ROOT/stubs/name.
		if (!Files.isSymbolicLink(f.toPath()))
		{
			Files.createSymbolicLink(f.toPath(), Paths.get("stubs", name));
			made.add(f);
		}
	}

	/**
	 * The tests expect each launch to add one line here: the program name followed by its
	 * arguments.
	 */
	static final File LOG = new File(ROOT + "stubs/launches.log");

	/** Waits for a stand-in to log a line past the given length of stubs/launches.log. */
	static String launched(long from) throws Exception
	{
		// Polls 100 times at 50 ms, so for up to 5 s. If no line arrives, substring(from) yields
		// an empty string and the caller's assertion fails.
		for (int i = 0; i < 100 && LOG.length() <= from; i++)
			Thread.sleep(50);
		return new String(Files.readAllBytes(LOG.toPath())).substring((int)from).trim();
	}

	static String word(String key) {return LangManager.getInstance().getWord(key);}

	@Test public void listsOnlyLevelsNamedNamePartBjl() throws Exception
	{
		// Only the first name has exactly one dot before .bjl, and the test expects only that one
		// to be listed, without its extension.
		game("Levels/Custom/test.one.bjl", true);
		game("Levels/Custom/test.bjl", true);
		game("Levels/Custom/test.a.b.bjl", true);
		game("Levels/Custom/test.two.txt", true);
		List<Object> names = listed(open());
		assertTrue(names.contains("test.one"));
		for (String skipped : new String[] {"test", "test.a.b", "test.a", "test.two", "test.two.txt"})
			assertFalse(skipped, names.contains(skipped));
	}

	@Test public void levelOnTheCommandLineIsMovedInAndListed() throws Exception
	{
		// In /dev/shm, another file system than the game folder's, as on a USB stick.
		File source = new File("/dev/shm/test cmd.one.bjl");
		made.add(source);
		source.createNewFile();
		File level = game("Levels/Custom/test cmd.one.bjl", false);
		BattleJumpLevelManager window = open(source.getPath());
		// The file must be moved, not copied: the source is gone and the level sits in
		// Levels/Custom.
		assertFalse(source.exists());
		assertTrue(level.isFile());
		assertTrue(listed(window).contains("test cmd.one"));
	}

	@Test public void droppedFileListAndUriTextAreMovedIn() throws Exception
	{
		final File fromList = tmp.newFile("test.list.bjl");
		File fromUri = tmp.newFile("test drop.uri.bjl");
		game("Levels/Custom/test.list.bjl", false);
		game("Levels/Custom/test drop.uri.bjl", false);
		BattleJumpLevelManager window = open();
		JComponent cp = (JComponent)window.getContentPane();
		TransferHandler handler = cp.getTransferHandler();
		Transferable files = new Transferable()
		{
			public DataFlavor[] getTransferDataFlavors() {return new DataFlavor[] {DataFlavor.javaFileListFlavor};}
			public boolean isDataFlavorSupported(DataFlavor f) {return f.equals(DataFlavor.javaFileListFlavor);}
			public Object getTransferData(DataFlavor f) {return Arrays.asList(fromList);}
		};
		assertTrue(handler.importData(new TransferHandler.TransferSupport(cp, files)));
		// Imitates the text form of a dropped file: the spaces are written as %20 and the line
		// ends with CRLF.
		String uri = "file://" + fromUri.getPath().replaceAll(" ", "%20") + "\r\n";
		assertTrue(handler.importData(new TransferHandler.TransferSupport(cp, new StringSelection(uri))));
		assertFalse(fromList.exists() || fromUri.exists());
		assertTrue(listed(window).containsAll(Arrays.asList("test.list", "test drop.uri")));
	}

	@Test public void rejectedFilesGetTheirErrorAndStay() throws Exception
	{
		final BattleJumpLevelManager window = open();
		final File text = tmp.newFile("test.txt.png");
		final File oneDot = tmp.newFile("test.bjl");
		// Each rejection is answered with OK, and the files are expected to stay where they were.
		assertEquals(word("NotABJL"), answer(() -> window.addLevel(text.getPath()), JOptionPane.OK_OPTION));
		assertEquals(word("NotABattleJumpLevel"), answer(() -> window.addLevel(oneDot.getPath()), JOptionPane.OK_OPTION));
		assertTrue(text.exists() && oneDot.exists());

		// A level of the same name is kept when the user answers No.
		File kept = game("Levels/Custom/test.same.bjl", false);
		// Gives the existing level known contents, so the test can prove it was not overwritten.
		Files.write(kept.toPath(), "old".getBytes());
		final File same = tmp.newFile("test.same.bjl");
		assertEquals(word("LevelSameName"), answer(() -> window.addLevel(same.getPath()), JOptionPane.NO_OPTION));
		assertTrue(same.exists());
		assertEquals("old", new String(Files.readAllBytes(kept.toPath())));
	}

	@Test public void syncDeletesOnlyPreviewsWhoseLevelIsGone() throws Exception
	{
		game("Levels/Custom/test.kept.bjl", true);
		File kept = game("Images/Previews/Custom/test.kept.png", true);
		File orphan = game("Images/Previews/Custom/test.gone.png", true);
		// The whole sync runs in the constructor.
		new SyncronizeLevels();
		assertTrue(kept.exists());
		assertFalse(orphan.exists());
	}

	@Test public void toolbarButtonDoesWhatItsMenuItemDoes() throws Exception
	{
		BattleJumpLevelManager window = open();
		File late = game("Levels/Custom/test.late.bjl", true);
		// The same reload is reached once through the menu bar and once through the tool bar
		// button in the content pane.
		find(window.getJMenuBar(), AbstractButton.class, word("ReloadList")).doClick();
		assertTrue(listed(window).contains("test.late"));
		late.delete();
		find(window.getContentPane(), AbstractButton.class, word("ReloadList")).doClick();
		assertFalse(listed(window).contains("test.late"));
	}

	@Test public void deleteTakesLevelAndPreviewAfterYes() throws Exception
	{
		File level = game("Levels/Custom/test.del.bjl", true);
		File preview = game("Images/Previews/Custom/test.del.png", true);
		BattleJumpLevelManager window = open();
		final AbstractButton delete = find(window.getContentPane(), AbstractButton.class, word("DeleteLevel"));
		// With nothing selected, the click only reports NoLevelSelected, and nothing is deleted.
		assertEquals(word("NoLevelSelected"), answer(() -> delete.doClick(), JOptionPane.OK_OPTION));
		find(window, JList.class, null).setSelectedValue("test.del", false);
		assertEquals(word("ReallyDelete"), answer(() -> delete.doClick(), JOptionPane.YES_OPTION));
		assertFalse(level.exists() || preview.exists());
		assertFalse(listed(window).contains("test.del"));
	}

	@Test public void playAndEditHandTheSelectedLevelToTheGameAndTheEditor() throws Exception
	{
		link("BattleJump");
		link("BattleJumpEditor");
		game("Levels/Custom/test.my play.bjl", true);
		BattleJumpLevelManager window = open();
		find(window, JList.class, null).setSelectedValue("test.my play", false);
		// The log length is read right before each click, so launched() returns only that launch's
		// line.
		long from = LOG.length();
		find(window.getJMenuBar(), AbstractButton.class, word("PlayLevel")).doClick();
		// The game is expected to get the level name without .bjl, and the editor the file name
		// with it.
		assertEquals("BattleJump test.my play", launched(from));
		from = LOG.length();
		find(window.getJMenuBar(), AbstractButton.class, word("EditLevel")).doClick();
		assertEquals("BattleJumpEditor test.my play.bjl", launched(from));
	}

	@Test public void unreadableOptionsAndLanguageFilesAreReported() throws Exception
	{
		// The files are renamed aside rather than deleted, so the finally block can put them back.
		File options = new File(ROOT + "Data/Options.dat"), aside = new File(ROOT + "Data/aside");
		File words = new File(ROOT + "Data/Lang/LevelManager_" + OptionsManager.getInstance().getLang() + ".dat");
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try
		{
			assertTrue(options.renameTo(aside));
			// A missing options file is expected to surface as IllegalStateException wrapping
			// FileNotFoundException. A missing language file is only printed to System.err with
			// its file name.
			Throwable e = assertThrows(IllegalStateException.class, () -> OptionsManager.getInstance().loadOptions());
			assertTrue(e.getCause() instanceof FileNotFoundException);
			assertTrue(aside.renameTo(options) && words.renameTo(aside));
			System.setErr(new PrintStream(printed, true));
			LangManager.getInstance().loadLang();
			assertTrue(printed.toString().contains(words.getName()));
		}
		finally
		{
			System.setErr(err);
			// Puts back whichever file is still aside: the options file if it was never restored,
			// otherwise the language file. loadLang() then reloads the real words for the other
			// tests.
			aside.renameTo(options.exists() ? words : options);
			LangManager.getInstance().loadLang();
		}
	}

	@Test public void playWithNothingSelectedShowsTheErrorAndStartsNothing() throws Exception
	{
		link("BattleJump");
		final BattleJumpLevelManager window = open();
		long from = LOG.length();
		assertEquals(word("NoLevelSelected"), answer(() -> window.playLevel(), JOptionPane.OK_OPTION));
		// Waits so that a launch started anyway would have time to write its line.
		Thread.sleep(500);
		assertEquals(from, LOG.length());
	}

	@Test public void moreLevelsOpensThePageOfTheUsersLanguage() throws Exception
	{
		BattleJumpLevelManager window = open();
		// The page that opens depends on user.language when the button is clicked. The original
		// value is restored in finally even if an assertion fails.
		String language = System.getProperty("user.language");
		try
		{
			for (String lang : new String[] {"fr", "en"})
			{
				System.setProperty("user.language", lang);
				long from = LOG.length();
				find(window.getContentPane(), AbstractButton.class, word("MoreLevels")).doClick();
				assertEquals("firefox http://www.levels-portal.example/unofficialLevels-" + lang + ".html", launched(from));
			}
		}
		finally
		{
			System.setProperty("user.language", language);
		}
	}
}
