package dormerix.system;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.core.Device;

public class StartTest {

	@Test
	public void splashPreloadsThenShowsTheMainMenuAfterFourSeconds() throws Exception {
		Host.start();
		// Host.start steps the splash 30 ms a frame until the main menu shows.
		assertTrue(Host.startFrames * 30 > 4000);
		assertTrue(Host.startFrames * 30 < 4500);
		assertNotNull(Resources.background);
		assertNotNull(Resources.rightKey);
		assertEquals(3, Device.state);
		assertTrue("the store stand-in answers unpaid", Device.trial);
	}
}
