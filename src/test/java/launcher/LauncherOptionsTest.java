/*
 * Checks that both option panels return through their getters what load() was given, that the
 * video panel replaces values it does not offer, that the audio labels follow their sliders, and
 * that text which is not a number makes load() throw NumberFormatException.
 */
package launcher;

import static org.junit.Assert.*;

import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JSlider;

import levelManager.LangManager;

import org.junit.Test;

public class LauncherOptionsTest
{
	/**
	 * Reads the getters in load()'s parameter order, so the array handed to load() can be compared
	 * whole.
	 */
	static String[] values(LauncherOptionsVideo v)
	{
		return new String[] {v.getLargeur(), v.getHauteur(), v.getFullScreen(), v.getAntiAliasing(), v.getAniso(), v.getClipping(), v.getTextures()};
	}

	@Test public void videoGivesBackWhatLoadTook()
	{
		LauncherOptionsVideo video = new LauncherOptionsVideo();
		String[][] loads = {
			{"1366", "768", "1", "8", "16", "20", "0"},
			{"640", "480", "0", "0", "0", "10", "1"},
			{"1920", "1200", "1", "2", "8", "40", "1"},
			{"1280", "1024", "0", "4", "16", "100", "0"},
			{"800", "600", "1", "16", "0", "10", "1"}};
		for (String[] v : loads)
		{
			video.load(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
			assertArrayEquals(v, values(video));
		}
	}

	@Test public void videoFallsBackOnUnknownValues()
	{
		LauncherOptionsVideo video = new LauncherOptionsVideo();
		video.load("1366", "768", "1", "3", "5", "50", "0");
		// The test expects anti-aliasing 3 and anisotropy 5 to come back as 16 and clipping 50 as
		// 100, while the other fields pass through unchanged. An unoffered 1000x700 size keeps the
		// previous 1366x768.
		assertArrayEquals(new String[] {"1366", "768", "1", "16", "16", "100", "0"}, values(video));
		video.load("1000", "700", "1", "0", "0", "10", "0");
		assertEquals("1366x768", video.getLargeur() + "x" + video.getHauteur());
	}

	@Test public void audioGivesBackWhatLoadTookAndLabelsFollowTheSliders()
	{
		LauncherOptionsAudio audio = new LauncherOptionsAudio();
		audio.load("80", "60");
		assertEquals("80", audio.getMusic());
		assertEquals("60", audio.getEffects());
		// This assumes the panel's first child holds a label, the music slider, a label and the
		// effects slider at indices 0 to 3. Any change to that layout breaks these casts.
		Container contain = (Container)audio.getComponent(0);
		((JSlider)contain.getComponent(1)).setValue(30);
		((JSlider)contain.getComponent(3)).setValue(45);
		assertEquals(LangManager.getInstance().getWord("Musics") + " : 30%", ((JLabel)contain.getComponent(0)).getText());
		assertEquals(LangManager.getInstance().getWord("Sounds") + " : 45%", ((JLabel)contain.getComponent(2)).getText());
	}

	@Test public void loadRejectsValuesThatAreNotNumbers()
	{
		assertThrows(NumberFormatException.class, () -> new LauncherOptionsVideo().load("1280", "720", "1", "high", "0", "10", "0"));
		assertThrows(NumberFormatException.class, () -> new LauncherOptionsAudio().load("80", "loud"));
	}
}
