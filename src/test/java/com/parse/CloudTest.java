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
		server.start(0);
		System.setProperty(Parse.SERVER_PROPERTY, server.url());
		Parse.a(RuntimeEnvironment.getApplication(), "appId", "clientKey");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(Parse.SERVER_PROPERTY);
		HttpRetryClient.sharedClient = null;
	}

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
		user.j("coach@example.com");
		user.k("secret");
		user.y();
		assertEquals(10, user.n().length());
		assertSame(user, ParseUser.getCurrentUser());

		ParseUser twin = new ParseUser();
		twin.j("coach@example.com");
		twin.k("other");
		try {
			twin.y();
			fail("a taken user name is refused");
		} catch (ParseException e) {
			assertEquals(202, e.getCode());
		}
		ParseUser.B();
		assertNull(ParseUser.getCurrentUser());
		try {
			ParseUser.b("coach@example.com", "wrong");
			fail("a wrong password is refused");
		} catch (ParseException e) {
			assertEquals(ParseException.OBJECT_NOT_FOUND, e.getCode());
		}
		assertNull(ParseUser.getCurrentUser());

		assertEquals(user.n(), ParseUser.b("coach@example.com", "secret").n());
		// A new start of the SDK reads the current user back from the device.
		Parse.a(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Context getApplicationContext() {
				return this;
			}
		}, "appId", "clientKey");
		assertEquals("coach@example.com", ParseUser.getCurrentUser().e());
		assertEquals(user.n(), ParseUser.getCurrentUser().n());
	}

	@Test
	public void savesAnObjectWithAChildObjectAndAFile() throws Exception {
		ParseObject team = new ParseObject("Team");
		team.a("name", "Tigers");
		ParseObject play = new ParseObject("Play");
		play.a("team", team);
		play.a("play", new ParseFile("Drill_0000000000_0.cb", "{\"steps\":1}".getBytes()));
		play.r();
		assertEquals(10, team.n().length());
		String fileName = play.h("play").b();
		assertEquals(37 + "Drill_0000000000_0.cb".length(), fileName.length());
		assertEquals("Drill_0000000000_0.cb", fileName.substring(37));

		List<ParseObject> found = ParseQuery.<ParseObject> a("Play").a("team", team).c();
		assertEquals(1, found.size());
		assertEquals(play.n(), found.get(0).n());
		assertEquals(team.n(), found.get(0).g("team").n());
		JSONObject operation = new OperationEncoder("team", team).encode(ParseEncoder.get());
		assertEquals("team", operation.getString("key"));
		assertEquals(team.n(), operation.getJSONObject("object").getString("objectId"));
		final byte[][] data = new byte[1][];
		found.get(0).h("play").a(new j() {
			@Override
			public void a(byte[] bytes) {
				data[0] = bytes;
			}
		});
		waitFor(() -> data[0] != null);
		assertEquals("{\"steps\":1}", new String(data[0]));
	}

	@Test
	public void findsByKeyAndDeletes() throws Exception {
		ParseObject football = new ParseObject("Team");
		football.a("sportNumber", 3);
		football.r();
		ParseObject hockey = new ParseObject("Team");
		hockey.a("sportNumber", 4);
		hockey.a("name", "Ice");
		hockey.r();
		List<ParseObject> found = ParseQuery.<ParseObject> a("Team").a("sportNumber", 3).c();
		assertEquals(1, found.size());
		assertEquals(football.n(), found.get(0).n());

		final List<List<ParseObject>> delivered = new ArrayList<List<ParseObject>>();
		ParseQuery.<ParseObject> a("Team").a("objectId", hockey.n()).a(new h<ParseObject>() {
			@Override
			public void a(List<ParseObject> objects) {
				delivered.add(objects);
			}
		});
		waitFor(() -> !delivered.isEmpty());
		assertEquals("Ice", delivered.get(0).get(0).b("name"));

		football.w();
		assertTrue(ParseQuery.<ParseObject> a("Team").a("sportNumber", 3).c().isEmpty());
	}

	@Test
	public void networkElseCacheFallsBackToTheCacheOffline() throws Exception {
		ParseObject team = new ParseObject("Team");
		team.a("name", "Cached");
		team.r();
		ParseQuery<ParseObject> query = ParseQuery.<ParseObject> a("Team").a("name", "Cached");
		query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE;
		assertEquals(1, query.c().size());

		server.stop();
		assertEquals(team.n(), query.c().get(0).n());
		query.cachePolicy = ParseQuery.CachePolicy.IGNORE_CACHE;
		try {
			query.c();
			fail("offline without the cache");
		} catch (ParseException e) {
			assertEquals(ParseException.CONNECTION_FAILED, e.getCode());
		}
	}

	@Test
	public void retriesAFailedConnectionThenGivesUp() throws Exception {
		final ParseObject team = new ParseObject("Team");
		team.a("name", "Old");
		team.r();
		ParseObject copy = ParseQuery.<ParseObject> a("Team").a("objectId", team.n()).c().get(0);
		copy.a("name", "New");
		copy.r();

		server.stop();
		// The first retry comes after 1 to 2 s: the server is back by then.
		Task<Void> refreshed = Task.callAsync(() -> {
			team.refresh();
			return null;
		}, ParseRestCommand.EXECUTOR);
		Thread.sleep(300);
		server.start(server.port());
		SdkUtils.wait(refreshed);
		assertEquals("New", team.b("name"));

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
		waitFor(() -> PushRouter.channelSubscribed("scores"));

		PushService service = Robolectric.setupService(PushService.class);
		service.onStartCommand(new Intent().putExtra("data", "{\"channel\":\"scores\",\"alert\":\"1-0\"}"), 0, 1);
		assertEquals("1-0", RecordingPushHandler.received.get(0).optString("alert"));

		// Out of sync: the device lost the channel, the installation on the server still has it.
		synchronized (PushRouter.class) {
			PushRouter.subscribedChannels.clear();
		}
		service.onStartCommand(new Intent().putExtra("data", "{\"channel\":\"scores\",\"alert\":\"2-0\"}"), 0, 2);
		waitFor(() -> RecordingPushHandler.received.size() == 2);
		assertEquals("2-0", RecordingPushHandler.received.get(1).optString("alert"));
		assertTrue(PushRouter.channelSubscribed("scores"));
	}
}

class RecordingPushHandler implements ParsePushHandler {
	static final List<JSONObject> received = new ArrayList<JSONObject>();

	@Override
	public void handlePush(Context context, JSONObject payload, JSONObject data) {
		received.add(payload);
	}
}
