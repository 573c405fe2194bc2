package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the stand-in server keeps between requests (for the server's life, cleared by reset):
 * subscriptions, favourites, comments and likes, feedback, reports, list cursors.
 */
final class State {
	int uidSeq;
	int expireSeconds = Integer.getInteger("standin.expire", 600);
	final Map<String, Integer> cursors = new HashMap<>();
	final Set<Integer> subs = new LinkedHashSet<>();
	final LinkedHashMap<Long, Integer> favourites = new LinkedHashMap<>();
	final Map<String, List<JsonObject>> comments = new HashMap<>();
	final Map<Long, Integer> commentLikes = new HashMap<>();
	long commentSeq = 90000;
	final List<Map<String, String>> feedback = new ArrayList<>();
	final List<JsonObject> reports = new ArrayList<>();
	final Map<String, String> unlikes = new LinkedHashMap<>();
	final List<Map<String, String>> itemReports = new ArrayList<>();

	synchronized void clear() {
		uidSeq = 0;
		expireSeconds = Integer.getInteger("standin.expire", 600);
		cursors.clear();
		subs.clear();
		favourites.clear();
		comments.clear();
		commentLikes.clear();
		commentSeq = 90000;
		feedback.clear();
		reports.clear();
		unlikes.clear();
		itemReports.clear();
		Data.seedState(this);
	}
}
