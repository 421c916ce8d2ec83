// Stand-in for the cloud SDK's core: a cloud object of a class, its fields, and saving, fetching and deleting it.
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object of a cloud class. Its fields are the server's data with the pending set operations
 * applied on top; a save sends the operations since the last save. Saves, fetches and deletes of one
 * object run one after the other through its task queue.
 */
public class ParseObject {
	private static final AtomicLong LOCAL_IDS = new AtomicLong();

	/** What the server last confirmed about an object. */
	static final class State {
		final String className, objectId;
		final Date createdAt, updatedAt;

		State(String className, String objectId, Date createdAt, Date updatedAt) {
			this.className = className;
			this.objectId = objectId;
			this.createdAt = createdAt;
			this.updatedAt = updatedAt;
		}
	}

	final Object mutex = new Object();
	final String className;
	String objectId;
	boolean dirty;
	State localState;
	private final Map<String, Object> serverData = new HashMap<String, Object>();
	/** Operations of the saves in flight, then (last) those since the last save started. */
	private final LinkedList<Map<String, ParseFieldOperation>> operationSetQueue = new LinkedList<Map<String, ParseFieldOperation>>();
	private boolean dataAvailable = true;
	private final Object queueLock = new Object();
	private Task<Void> queueTail;

	public ParseObject(String className) {
		this.className = className;
		localState = new State(className, null, null, null);
		operationSetQueue.add(new HashMap<String, ParseFieldOperation>());
	}

	static ParseObject createWithoutData(String className, String objectId) {
		ParseObject object = "_User".equals(className) ? new ParseUser()
				: "_Installation".equals(className) ? new ParseInstallation() : new ParseObject(className);
		object.objectId = objectId;
		object.localState = new State(className, objectId, null, null);
		object.dataAvailable = false;
		return object;
	}

	// ---- fields

	/** Sets the field; the next save sends it. */
	public final void put(String key, Object value) {
		// A null key or value is recorded as a set operation in this stub. The Parse SDK throws
		// IllegalArgumentException for either.
		performOperation(key, new ParseSetOperation(value));
	}

	public final String getString(String key) {
		Object value = estimatedGet(key);
		return value instanceof String ? (String) value : null;
	}

	public final JSONArray getJSONArray(String key) {
		Object value = estimatedGet(key);
		if (value instanceof Collection) {
			return (JSONArray) SdkUtils.encode(value, ParseEncoder.get());
		}
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	public final int getInt(String key) {
		Object value = estimatedGet(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public final boolean getBoolean(String key) {
		Object value = estimatedGet(key);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
	}

	public final ParseObject getParseObject(String key) {
		Object value = estimatedGet(key);
		return value instanceof ParseObject ? (ParseObject) value : null;
	}

	public final ParseFile getParseFile(String key) {
		Object value = estimatedGet(key);
		return value instanceof ParseFile ? (ParseFile) value : null;
	}

	public final Object get(String key) {
		// Getters here never check isDataAvailable, so a field of an object made without data and
		// not yet fetched reads as null. The Parse SDK's getters throw IllegalStateException in
		// that case.
		return estimatedGet(key);
	}

	public final Date getCreatedAt() {
		synchronized (mutex) {
			return localState.createdAt;
		}
	}

	public final String getObjectId() {
		synchronized (mutex) {
			return objectId;
		}
	}

	/** Saves the object, and first its unsaved files and child objects. */
	public final void save() throws ParseException {
		SdkUtils.wait(saveAsync());
	}

	public final void saveInBackground() {
		saveAsync();
	}

	public final void delete() throws ParseException {
		SdkUtils.wait(deleteAsync());
	}

	final List getList(String key) {
		Object value = estimatedGet(key);
		if (value instanceof JSONArray) {
			return SdkUtils.toList((JSONArray) value);
		}
		return value instanceof List ? new ArrayList<Object>((List<?>) value) : null;
	}

	final Object estimatedGet(String key) {
		synchronized (mutex) {
			Object value = serverData.get(key);
			for (Map<String, ParseFieldOperation> operations : operationSetQueue) {
				ParseFieldOperation operation = operations.get(key);
				if (operation != null) {
					value = operation.apply(value, this, key);
				}
			}
			return value;
		}
	}

	/** The current values of all fields, for an ObjectVisitor. */
	final List<Object> values() {
		synchronized (mutex) {
			Set<String> keys = new LinkedHashSet<String>(serverData.keySet());
			for (Map<String, ParseFieldOperation> operations : operationSetQueue) {
				keys.addAll(operations.keySet());
			}
			List<Object> values = new ArrayList<Object>();
			for (String key : keys) {
				values.add(estimatedGet(key));
			}
			return values;
		}
	}

	final void performOperation(String key, ParseFieldOperation operation) {
		synchronized (mutex) {
			Map<String, ParseFieldOperation> current = operationSetQueue.getLast();
			ParseFieldOperation previous = current.get(key);
			current.put(key, previous == null ? operation : operation.merge(previous));
			dirty = true;
		}
	}

	final boolean isDirty() {
		synchronized (mutex) {
			return dirty || objectId == null;
		}
	}

	final boolean isDirty(String key) {
		synchronized (mutex) {
			for (Map<String, ParseFieldOperation> operations : operationSetQueue) {
				if (operations.containsKey(key)) {
					return true;
				}
			}
			return false;
		}
	}

	final boolean isDataAvailable() {
		synchronized (mutex) {
			return dataAvailable;
		}
	}

	/** An object needs a class for the server to keep it. */
	final void validateState() {
		if (className == null || className.length() == 0) {
			throw new IllegalStateException("A ParseObject needs a class name");
		}
	}

	void prepareForSave() {
		validateState();
	}

	/** Starts a save: hands out the operations since the last one, and collects the next ones apart. */
	final Map<String, ParseFieldOperation> startSave() {
		synchronized (mutex) {
			Map<String, ParseFieldOperation> operations = operationSetQueue.getLast();
			operationSetQueue.add(new HashMap<String, ParseFieldOperation>());
			dirty = false;
			return operations;
		}
	}

	static ParseACL getAcl(ParseObject object) {
		Object acl = object.estimatedGet("ACL");
		return acl instanceof ParseACL ? (ParseACL) acl : null;
	}

	// ---- commands and results

	final ParseRestCommand buildSaveCommand(Map<String, ParseFieldOperation> operations, ObjectEncoder encoder, String token) {
		synchronized (mutex) {
			ParseRestCommand command = new ParseRestCommand(objectId == null ? "create" : "update", token);
			JSONObject data = new JSONObject();
			try {
				for (Map.Entry<String, ParseFieldOperation> e : operations.entrySet()) {
					data.put(e.getKey(), e.getValue().encode(encoder));
				}
				if (objectId != null) {
					data.put("objectId", objectId);
				} else {
					command.localId = "local" + LOCAL_IDS.incrementAndGet();
				}
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			command.put("classname", className);
			command.put("data", data);
			return command;
		}
	}

	/** The command that fetches this object. */
	final ParseRestCommand buildCommand(String token) {
		return new GetObjectCallable(this, token).call();
	}

	/** Applies a save's result: its operations become server data, then the server's fields are merged. */
	void handleSaveResult(String localId, JSONObject result, Map<String, ParseFieldOperation> operations) {
		synchronized (mutex) {
			removeOperations(operations);
			for (Map.Entry<String, ParseFieldOperation> e : operations.entrySet()) {
				String key = e.getKey();
				serverData.put(key, e.getValue().apply(serverData.get(key), this, key));
			}
		}
		if (result != null) {
			mergeFromServer(result);
		}
	}

	final void removeServerData(String key) {
		synchronized (mutex) {
			serverData.remove(key);
		}
	}

	/** A failed save hands its operations to the next save. */
	private void restoreOperations(Map<String, ParseFieldOperation> operations) {
		synchronized (mutex) {
			int at = indexOf(operations);
			if (at < 0) {
				return;
			}
			operationSetQueue.remove(at);
			Map<String, ParseFieldOperation> next = operationSetQueue.get(at);
			for (Map.Entry<String, ParseFieldOperation> e : operations.entrySet()) {
				ParseFieldOperation newer = next.get(e.getKey());
				next.put(e.getKey(), newer == null ? e.getValue() : newer.merge(e.getValue()));
			}
		}
	}

	private void removeOperations(Map<String, ParseFieldOperation> operations) {
		int at = indexOf(operations);
		if (at >= 0) {
			operationSetQueue.remove(at);
		}
	}

	private int indexOf(Map<String, ParseFieldOperation> operations) {
		for (int i = 0; i < operationSetQueue.size() - 1; i++) {
			if (operationSetQueue.get(i) == operations) {
				return i;
			}
		}
		return -1;
	}

	/** Merges the server's fields (a save result, a fetch or a query row); pointers to objects it already holds keep them. */
	void mergeFromServer(JSONObject json) {
		Map<String, ParseObject> known = new HashMap<String, ParseObject>();
		new CollectSavableObjectsVisitor(this, known).traverse(this);
		synchronized (mutex) {
			Date createdAt = localState.createdAt, updatedAt = localState.updatedAt;
			for (String key : SdkUtils.keys(json)) {
				Object value = json.opt(key);
				if (key.equals("objectId")) {
					objectId = (String) value;
				} else if (key.equals("createdAt")) {
					createdAt = SdkUtils.parseDate((String) value);
				} else if (key.equals("updatedAt")) {
					updatedAt = SdkUtils.parseDate((String) value);
				} else {
					serverData.put(key, SdkUtils.decode(value, known));
				}
			}
			if (updatedAt == null) {
				updatedAt = createdAt;
			}
			localState = new State(className, objectId, createdAt, updatedAt);
			dataAvailable = true;
		}
	}

	/** The server's form of this object's confirmed data. */
	final JSONObject toServerJson() {
		synchronized (mutex) {
			JSONObject json = (JSONObject) SdkUtils.encode(serverData, ParseEncoder.get());
			try {
				json.put("objectId", objectId);
				if (localState.createdAt != null) {
					json.put("createdAt", SdkUtils.formatDate(localState.createdAt));
					json.put("updatedAt", SdkUtils.formatDate(localState.updatedAt));
				}
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return json;
		}
	}

	static ParseRestCommand handleCommandResult(ParseObject object, Task<ParseRestCommand> task) {
		if (task.getResult() == null) {
			throw new IllegalStateException("A " + object.className + " that was never saved can't be fetched");
		}
		return task.getResult();
	}

	static Task<Void> deleteObjectCommand(State state, String token) {
		ParseRestCommand command = new ParseRestCommand("delete", token);
		command.put("classname", state.className);
		try {
			command.put("data", new JSONObject().put("objectId", state.objectId));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return command.executeAsync().makeVoid();
	}

	// ---- the task queue and the save, fetch and delete chains

	@SuppressWarnings({ "rawtypes", "unchecked" })
	/** Runs start with a task that completes when the object's earlier queued work is done. */
	final <T> Task<T> enqueue(Continuation<Void, Task<T>> start) {
		TaskCompletion<Void> slot = new TaskCompletion<Void>();
		Task<Void> toAwait;
		synchronized (queueLock) {
			toAwait = queueTail == null ? Task.<Void> forResult(null) : queueTail;
			queueTail = slot.getTask();
		}
		Task<T> task;
		try {
			task = start.continueWith(toAwait);
		} catch (RuntimeException e) {
			slot.setResult(null);
			throw e;
		}
		((Task) task).continueWith(new CompleteTaskContinuation<Void>(slot));
		return task;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	/** Runs start once the queues of all the objects are free; they stay taken until its task is done. */
	static <T> Task<T> enqueueForAll(List objects, Continuation<Void, Task<T>> start) {
		TaskCompletion<Void> done = new TaskCompletion<Void>();
		List<Task<Void>> awaited = new ArrayList<Task<Void>>();
		for (Object object : objects) {
			((ParseObject) object).enqueue(new CollectTaskContinuation<Void>(awaited, done.getTask()));
		}
		Task<T> full = Task.whenAll(awaited).continueWithTask(start);
		((Task) full).continueWith(new CompleteTaskContinuation<Void>(done));
		return full;
	}

	final Task<Void> saveAsync() {
		return enqueue(new SaveAfterContinuation(this));
	}

	/** Saves after toAwait: the unsaved files, then the unsaved child objects in batches, then this object. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	final Task<Void> saveAfter(Task<Void> toAwait) {
		final String token = ParseUser.currentSessionToken();
		final List<ParseObject> children = new ArrayList<ParseObject>();
		final Holder<Map<String, ParseFieldOperation>> operations = new Holder<Map<String, ParseFieldOperation>>(null);
		Task<Void> saved = toAwait.continueWithTask(new Continuation<Void, Task<Void>>() {
			@Override
			public Task<Void> continueWith(Task<Void> task) {
				List<ParseFile> files = new ArrayList<ParseFile>();
				collectUnsaved(children, files);
				List<Task<Void>> uploads = new ArrayList<Task<Void>>();
				for (ParseFile file : files) {
					uploads.add(file.saveAsync(token));
				}
				return Task.whenAll(uploads);
			}
		}).onSuccessTask(new SaveRelatedObjectsContinuation(children, token))
				.onSuccessTask(new SaveAclContinuation(this, operations))
				.onSuccessTask((Continuation) new ExecuteAndApplyContinuation(this, operations, token));
		return saved.continueWithTask(new Continuation<Void, Task<Void>>() {
			@Override
			public Task<Void> continueWith(final Task<Void> task) {
				if (!task.isFaulted() || operations.get() == null) {
					return task;
				}
				// A failed save keeps its changes for the next one.
				restoreOperations(operations.get());
				return task.continueWith(new MarkDirtyContinuation(ParseObject.this)).continueWithTask(
						new Continuation<Void, Task<Void>>() {
							@Override
							public Task<Void> continueWith(Task<Void> ignored) {
								return task;
							}
						});
			}
		});
	}

	private void collectUnsaved(final List<ParseObject> children, final List<ParseFile> files) {
		new ObjectVisitor() {
			@Override
			protected boolean visit(Object value) {
				if (value instanceof ParseFile && ((ParseFile) value).isDirty()) {
					files.add((ParseFile) value);
				} else if (value instanceof ParseObject && value != ParseObject.this && ((ParseObject) value).isDirty()) {
					children.add((ParseObject) value);
				}
				return true;
			}
		}.traverse(this);
	}

	/** True when this object points to an object that has no objectId yet, so it must wait for a later pass. */
	static boolean isInCycle(final ParseObject object) {
		final boolean[] waiting = { false };
		new ObjectVisitor() {
			@Override
			protected boolean visit(Object value) {
				if (value instanceof ParseObject && value != object) {
					if (((ParseObject) value).getObjectId() == null) {
						waiting[0] = true;
					}
					return false;
				}
				return true;
			}
		}.traverse(object);
		return waiting[0];
	}

	/** Saves now if possible, else keeps the changes for a later save; the callback gets the outcome. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void saveEventually(SaveCallback callback) {
		final Map<String, ParseFieldOperation> operations;
		final ParseRestCommand command;
		synchronized (mutex) {
			prepareForSave();
			operations = startSave();
			command = buildSaveCommand(operations, ParseEncoder.get(), ParseUser.currentSessionToken());
		}
		command.enableRetrying();
		final Holder<Boolean> applied = new Holder<Boolean>(false);
		final Task sent = command.executeAsync();
		Task<Void> done = sent.continueWithTask(new ApplyCommandResultContinuation(this, command, operations, applied))
				.continueWithTask(new Continuation<Void, Task<Void>>() {
					@Override
					public Task<Void> continueWith(Task<Void> task) {
						if (!applied.get()) {
							restoreOperations(operations);
							new MarkDirtyContinuation(ParseObject.this).continueWith(task);
						}
						return sent.makeVoid();
					}
				});
		SdkUtils.attachCallback(done, callback);
	}

	final Task<Void> deleteAsync() {
		final String token = ParseUser.currentSessionToken();
		return enqueue(new Continuation<Void, Task<Void>>() {
			@Override
			public Task<Void> continueWith(Task<Void> toAwait) {
				return toAwait.continueWithTask(new DeleteObjectContinuation(ParseObject.this, token));
			}
		});
	}

	/** Fetches the object's fields from the server, after its queued work. */
	final void refresh() throws ParseException {
		SdkUtils.wait(enqueue(new FetchAfterContinuation(this)));
	}

	final Task<Void> fetchAfter(Task<Void> toAwait) {
		final String token = ParseUser.currentSessionToken();
		return toAwait.continueWithTask(new Continuation<Void, Task<ParseRestCommand>>() {
			@Override
			public Task<ParseRestCommand> continueWith(Task<Void> task) {
				return Task.callAsync(new FetchIfSavedCallable(ParseObject.this, token), ParseRestCommand.EXECUTOR);
			}
		}).onSuccess(new ApplyCommandContinuation(this)).onSuccessTask(new ExtractCommandResult(this))
				.onSuccess(new ApplyServerDataContinuation(this)).makeVoid();
	}
}
