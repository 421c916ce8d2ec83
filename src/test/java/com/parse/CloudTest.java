/*
 * Runs the Parse SDK against a ParseServer started afresh for every test: sign-up and log-in,
 * saving objects with child objects and files, foreground and callback queries, the query cache
 * once the server is gone, retries on a dropped connection, and push routing by channel. Callbacks
 * that the SDK hands to the main thread run only while waitFor idles the main looper.
 */
package com.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.parse.server.ParseServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud SDK's jobs against the server stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
	private final ParseServer server = new ParseServer();

	@Before
	public void startServer() throws Exception {
		// Port 0 is passed on the first start, and retriesAFailedConnectionThenGivesUp later
		// restarts on server.port(), so the URL given to the SDK still works after a restart.
		server.start(0);
		System.setProperty(Parse.SERVER_PROPERTY, server.url());
		Parse.initialize(RuntimeEnvironment.getApplication(), "appId", "clientKey");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(Parse.SERVER_PROPERTY);
		// retriesAFailedConnectionThenGivesUp installs a client that retries at once; clearing it
		// keeps the next test from inheriting that client.
		HttpRetryClient.sharedClient = null;
	}

	/**
	 * Polls done up to 500 times, 10 ms apart, about 5 s in all, idling the main looper after each
	 * sleep so posted callbacks can run; if done is still false, the test fails at the assertion.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void signUpLogInAndLogOut() throws Exception {
		ParseUser user = new ParseUser();
		user.setUsername("coach@example.com");
		user.setPassword("secret");
		user.signUp();
		// Object ids from the server are ten characters long, and sign-up makes the new user the
		// current one.
		assertEquals(10, user.getObjectId().length());
		assertSame(user, ParseUser.getCurrentUser());

		// A second sign-up with the same user name must fail with code 202, and a log-in with the
		// wrong password fails with OBJECT_NOT_FOUND and leaves no current user.
		ParseUser twin = new ParseUser();
		twin.setUsername("coach@example.com");
		twin.setPassword("other");
		try {
			twin.signUp();
			fail("a taken user name is refused");
		} catch (ParseException e) {
			assertEquals(202, e.getCode());
		}
		ParseUser.logOut();
		assertNull(ParseUser.getCurrentUser());
		try {
			ParseUser.logIn("coach@example.com", "wrong");
			fail("a wrong password is refused");
		} catch (ParseException e) {
			assertEquals(ParseException.OBJECT_NOT_FOUND, e.getCode());
		}
		assertNull(ParseUser.getCurrentUser());

		assertEquals(user.getObjectId(), ParseUser.logIn("coach@example.com", "secret").getObjectId());
		// A new start of the SDK reads the current user back from the device.
		Parse.initialize(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Context getApplicationContext() {
				// The wrapper reports itself as its own application context, so this start gets a
				// different Context object from the first initialize.
				return this;
			}
		}, "appId", "clientKey");
		assertEquals("coach@example.com", ParseUser.getCurrentUser().getUsername());
		assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
	}

	@Test
	public void savesAnObjectWithAChildObjectAndAFile() throws Exception {
		ParseObject team = new ParseObject("Team");
		team.put("name", "Tigers");
		ParseObject play = new ParseObject("Play");
		play.put("team", team);
		// The assertions below show that the saved file keeps this whole name after a 37-character
		// prefix.
		play.put("play", new ParseFile("Drill_0000000000_0.cb", "{\"steps\":1}".getBytes()));
		// Only play is saved, yet team gets an object id, so saving an object also saves the new
		// objects it points to.
		play.save();
		assertEquals(10, team.getObjectId().length());
		String fileName = play.getParseFile("play").getName();
		assertEquals(37 + "Drill_0000000000_0.cb".length(), fileName.length());
		assertEquals("Drill_0000000000_0.cb", fileName.substring(37));

		List<ParseObject> found = ParseQuery.<ParseObject> getQuery("Play").whereEqualTo("team", team).find();
		assertEquals(1, found.size());
		assertEquals(play.getObjectId(), found.get(0).getObjectId());
		assertEquals(team.getObjectId(), found.get(0).getParseObject("team").getObjectId());
		JSONObject operation = new OperationEncoder("team", team).encode(ParseEncoder.get());
		assertEquals("team", operation.getString("key"));
		assertEquals(team.getObjectId(), operation.getJSONObject("object").getString("objectId"));
		// A one-element array holds the bytes because the anonymous callback can only capture
		// effectively final locals.
		final byte[][] data = new byte[1][];
		found.get(0).getParseFile("play").getDataInBackground(new GetDataCallback() {
			@Override
			public void done(byte[] bytes) {
				data[0] = bytes;
			}
		});
		waitFor(() -> data[0] != null);
		assertEquals("{\"steps\":1}", new String(data[0]));
	}

	@Test
	public void findsByKeyAndDeletes() throws Exception {
		ParseObject football = new ParseObject("Team");
		football.put("sportNumber", 3);
		football.save();
		ParseObject hockey = new ParseObject("Team");
		hockey.put("sportNumber", 4);
		hockey.put("name", "Ice");
		hockey.save();
		List<ParseObject> found = ParseQuery.<ParseObject> getQuery("Team").whereEqualTo("sportNumber", 3).find();
		assertEquals(1, found.size());
		assertEquals(football.getObjectId(), found.get(0).getObjectId());

		final List<List<ParseObject>> delivered = new ArrayList<List<ParseObject>>();
		ParseQuery.<ParseObject> getQuery("Team").whereEqualTo("objectId", hockey.getObjectId()).findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> objects) {
				delivered.add(objects);
			}
		});
		waitFor(() -> !delivered.isEmpty());
		// delivered is filled only by the callback, so its first entry is the result for hockey's
		// id, the one matching row.
		assertEquals("Ice", delivered.get(0).get(0).getString("name"));

		football.delete();
		assertTrue(ParseQuery.<ParseObject> getQuery("Team").whereEqualTo("sportNumber", 3).find().isEmpty());
	}

	@Test
	public void networkElseCacheFallsBackToTheCacheOffline() throws Exception {
		ParseObject team = new ParseObject("Team");
		team.put("name", "Cached");
		team.save();
		ParseQuery<ParseObject> query = ParseQuery.<ParseObject> getQuery("Team").whereEqualTo("name", "Cached");
		query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE;
		// This network find also fills the cache that the find after server.stop() answers from.
		assertEquals(1, query.find().size());

		server.stop();
		assertEquals(team.getObjectId(), query.find().get(0).getObjectId());
		// With IGNORE_CACHE the offline query has to reach the server, so it fails with
		// CONNECTION_FAILED.
		query.cachePolicy = ParseQuery.CachePolicy.IGNORE_CACHE;
		try {
			query.find();
			fail("offline without the cache");
		} catch (ParseException e) {
			assertEquals(ParseException.CONNECTION_FAILED, e.getCode());
		}
	}

	@Test
	public void retriesAFailedConnectionThenGivesUp() throws Exception {
		final ParseObject team = new ParseObject("Team");
		team.put("name", "Old");
		team.save();
		// copy changes the row on the server while team keeps its old "Old" name, so only a real
		// fetch by refresh can show "New".
		ParseObject copy = ParseQuery.<ParseObject> getQuery("Team").whereEqualTo("objectId", team.getObjectId()).find().get(0);
		copy.put("name", "New");
		copy.save();

		server.stop();
		// The first retry comes after 1 to 2 s: the server is back by then.
		Task<Void> refreshed = Task.callAsync(() -> {
			team.refresh();
			return null;
		}, ParseRestCommand.EXECUTOR);
		// 300 ms is well under the first retry delay, so the server is listening again before that
		// retry.
		Thread.sleep(300);
		server.start(server.port());
		SdkUtils.wait(refreshed);
		assertEquals("New", team.getString("name"));

		server.stop();
		HttpRetryClient.sharedClient = new DefaultHttpClient(new PoolingClientConnectionManager()); // retries at once
		try {
			team.refresh();
			fail("the retries run out");
		} catch (ParseException e) {
			assertEquals(ParseException.CONNECTION_FAILED, e.getCode());
		}
	}

	@Test
	public void routesPushesOfSubscribedChannels() throws Exception {
		RecordingPushHandler.received.clear();
		PushRouter.subscribe(RuntimeEnvironment.getApplication(), "scores", RecordingPushHandler.class);
		// Subscribing finishes in the background, so the wait holds until the router reports the
		// channel.
		waitFor(() -> PushRouter.channelSubscribed("scores"));

		PushService service = Robolectric.setupService(PushService.class);
		service.onStartCommand(new Intent().putExtra("data", "{\"channel\":\"scores\",\"alert\":\"1-0\"}"), 0, 1);
		assertEquals("1-0", RecordingPushHandler.received.get(0).optString("alert"));

		// Out of sync: the device lost the channel, the installation on the server still has it.
		synchronized (PushRouter.class) {
			PushRouter.subscribedChannels.clear();
		}
		// With the channel gone on the device, this push is still delivered, only later, and the
		// router subscribes to the channel again.
		service.onStartCommand(new Intent().putExtra("data", "{\"channel\":\"scores\",\"alert\":\"2-0\"}"), 0, 2);
		waitFor(() -> RecordingPushHandler.received.size() == 2);
		assertEquals("2-0", RecordingPushHandler.received.get(1).optString("alert"));
		assertTrue(PushRouter.channelSubscribed("scores"));
	}
}

class RecordingPushHandler implements ParsePushHandler {
	/**
	 * PushRouter.subscribe gets the handler class, not an instance, so the test reads payloads
	 * through this static list; routesPushesOfSubscribedChannels clears it first.
	 */
	static final List<JSONObject> received = new ArrayList<JSONObject>();

	@Override
	public void handlePush(Context context, JSONObject payload, JSONObject data) {
		received.add(payload);
	}
}
