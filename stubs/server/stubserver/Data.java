// Stand-in for the app's backend server: its data, held in memory and seeded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Paths that start with "/" (pictures, audio) are the server's own
 * files and get its address in front when they are sent.
 */
class Data {

    static class App {
        String version;
        boolean forceUpdate;
    }

    static class City {
        int id;
        String name;
        double lat, lon;
    }

    static class Sub {
        int id;
        String name;
        double lat, lon;
    }

    static class Scenic {
        int id, cityId, star, pictures;
        String name, info, ticket;
        double lat, lon;
        boolean banner, hot;
        List<Sub> subs;
    }

    static class User {
        int id, sex, cityId;
        String phone, password, name, birth, address, info, avatar, lat, lon;
    }

    static class Reply {
        int id, userId;
        String content, createTime;
    }

    static class Foot {
        int id, userId, cityId;
        String content, picUrl, picDate, createTime;
        Set<Integer> likes;
        Set<Integer> reports = new LinkedHashSet<Integer>();
        List<Reply> replies;
    }

    static class Answer {
        int id, userId, pictures;
        String content, createTime;
        Set<Integer> likes;
        List<String> pictureList;
    }

    static class Question {
        int id, userId, cityId, viewCount, bestAnswerId, isPrivate;
        String title, content, createTime;
        List<Integer> labels;
        Set<Integer> followers;
        List<Answer> answers;
    }

    App app;
    List<City> cities;
    List<Scenic> scenics;
    List<User> users;
    /** [follower, followed] pairs in the seed. */
    List<int[]> follows;
    /** [user, scenic] pairs in the seed. */
    List<int[]> keeps;
    List<Foot> foots;
    List<String> labels;
    List<Question> questions;

    /** Who each user follows, and the spots each user keeps (latest last). */
    transient Map<Integer, Set<Integer>> following;
    transient Map<Integer, Set<Integer>> kept;
    /** The last code sent to each phone. */
    transient Map<String, String> codes;
    /** Uploaded files by name. */
    transient Map<String, byte[]> uploads;
    transient int lastId;

    /** A fresh copy of the seed. */
    static Data load() {
        Reader reader = new InputStreamReader(Data.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8);
        Data data = new Gson().fromJson(reader, Data.class);
        data.following = new HashMap<Integer, Set<Integer>>();
        data.kept = new HashMap<Integer, Set<Integer>>();
        data.codes = new HashMap<String, String>();
        data.uploads = new LinkedHashMap<String, byte[]>();
        for (int[] pair : data.follows) {
            data.following(pair[0]).add(pair[1]);
        }
        for (int[] pair : data.keeps) {
            data.kept(pair[0]).add(pair[1]);
        }
        for (User user : data.users) {
            user.avatar = "/pic/user-" + user.id + ".png";
            data.lastId = Math.max(data.lastId, user.id);
        }
        for (Foot foot : data.foots) {
            foot.picUrl = "/pic/foot-" + foot.id + ".png";
            data.lastId = Math.max(data.lastId, foot.id);
            for (Reply reply : foot.replies) {
                data.lastId = Math.max(data.lastId, reply.id);
            }
        }
        for (Question question : data.questions) {
            data.lastId = Math.max(data.lastId, question.id);
            for (Answer answer : question.answers) {
                answer.pictureList = new ArrayList<String>();
                for (int i = 1; i <= answer.pictures; i++) {
                    answer.pictureList.add("/pic/answer-" + answer.id + "-" + i + ".png");
                }
                data.lastId = Math.max(data.lastId, answer.id);
            }
        }
        return data;
    }

    /** A new id, above every id in use. */
    int nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    Set<Integer> following(int userId) {
        Set<Integer> set = following.get(userId);
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            following.put(userId, set);
        }
        return set;
    }

    Set<Integer> kept(int userId) {
        Set<Integer> set = kept.get(userId);
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            kept.put(userId, set);
        }
        return set;
    }

    int fans(int userId) {
        int n = 0;
        for (Set<Integer> set : following.values()) {
            if (set.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    City city(int id) {
        for (City city : cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    Scenic scenic(int id) {
        for (Scenic scenic : scenics) {
            if (scenic.id == id) {
                return scenic;
            }
        }
        return null;
    }

    User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    Foot foot(int id) {
        for (Foot foot : foots) {
            if (foot.id == id) {
                return foot;
            }
        }
        return null;
    }

    Question question(int id) {
        for (Question question : questions) {
            if (question.id == id) {
                return question;
            }
        }
        return null;
    }

    Question questionOf(int answerId) {
        for (Question question : questions) {
            for (Answer answer : question.answers) {
                if (answer.id == answerId) {
                    return question;
                }
            }
        }
        return null;
    }

    Answer answer(int id) {
        Question question = questionOf(id);
        if (question != null) {
            for (Answer answer : question.answers) {
                if (answer.id == id) {
                    return answer;
                }
            }
        }
        return null;
    }
}
