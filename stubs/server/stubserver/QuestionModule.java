// Stand-in for the app's backend server: the question module (lists, detail, answers, likes, best answer, follows, labels).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class QuestionModule {

    /** Newest first. */
    private static final Comparator<Data.Question> NEW = new Comparator<Data.Question>() {
        @Override
        public int compare(Data.Question a, Data.Question b) {
            return b.createTime.compareTo(a.createTime);
        }
    };

    /** Most answered first, then most viewed, then newest. */
    private static final Comparator<Data.Question> HOT = new Comparator<Data.Question>() {
        @Override
        public int compare(Data.Question a, Data.Question b) {
            if (a.answers.size() != b.answers.size()) {
                return b.answers.size() - a.answers.size();
            }
            return a.viewCount != b.viewCount ? b.viewCount - a.viewCount : NEW.compare(a, b);
        }
    };

    static Object dispatch(StubServer server, String method, Map<String, String> p) {
        Data data = server.data;
        int userId = num(p, "userId");
        if ("getLabels".equals(method)) {
            List<Object> labels = new ArrayList<Object>();
            for (String label : data.labels) {
                labels.add(obj("labelName", label));
            }
            return labels;
        } else if ("getQuestionAnswer".equals(method)) {
            return list(server, p, userId);
        } else if ("getQuestionDetail".equals(method)) {
            Data.Question question = data.question(num(p, "questionId"));
            if (question == null) {
                throw new StubServer.Failure("问题不存在");
            }
            question.viewCount++;
            Data.User author = data.user(question.userId);
            List<String> labels = new ArrayList<String>();
            for (int label : question.labels) {
                labels.add(data.labels.get(label - 1));
            }
            List<String> cities = new ArrayList<String>();
            cities.add("" + question.cityId);
            return obj("id", question.id, "title", question.title, "content", question.content,
                    "createTime", question.createTime, "userId", question.userId, "userName", author.name,
                    "userPic", server.url(author.avatar), "cityList", cities, "labelList", labels,
                    "answerCount", question.answers.size(), "viewCount", question.viewCount,
                    "isFollow", question.followers.contains(userId) ? 1 : 0, "bestAnswerId", question.bestAnswerId);
        } else if ("getAnswerList".equals(method)) {
            Data.Question question = data.question(num(p, "questionId"));
            if (question == null) {
                throw new StubServer.Failure("问题不存在");
            }
            return page(answers(server, question, userId), p);
        } else if ("publishQuestion".equals(method)) {
            String title = p.get("title");
            if (data.user(userId) == null || title == null || title.trim().isEmpty()) {
                return obj("status", 1, "msg", "发布失败", "id", 0);
            }
            Data.Question question = new Data.Question();
            question.id = data.nextId();
            question.userId = userId;
            question.cityId = num(p, "cityId");
            question.isPrivate = num(p, "isPrivate");
            question.title = title;
            question.content = p.containsKey("content") ? p.get("content") : "";
            question.createTime = Data.now();
            question.labels = new ArrayList<Integer>();
            for (String tag : String.valueOf(p.get("tags")).split(",")) {
                if (tag.matches("\\d+") && Integer.parseInt(tag) >= 1 && Integer.parseInt(tag) <= data.labels.size()) {
                    question.labels.add(Integer.parseInt(tag));
                }
            }
            question.followers = new LinkedHashSet<Integer>();
            question.answers = new ArrayList<Data.Answer>();
            data.questions.add(question);
            return obj("status", 0, "msg", "发布成功", "id", question.id);
        } else if ("addAnswer".equals(method) || "answerQuestion".equals(method)) {
            Data.Question question = data.question(num(p, "questionId"));
            String content = p.get("content");
            if (question == null || data.user(userId) == null || content == null || content.trim().isEmpty()) {
                return "answerQuestion".equals(method) ? new ArrayList<Object>() : obj("status", 1, "msg", "回答失败", "id", 0);
            }
            Data.Answer answer = new Data.Answer();
            answer.id = data.nextId();
            answer.userId = userId;
            answer.content = content;
            answer.createTime = Data.now();
            answer.likes = new LinkedHashSet<Integer>();
            answer.pictureList = new ArrayList<String>();
            for (String picture : String.valueOf(p.get("images")).split(",")) {
                if (p.get("images") != null && !picture.trim().isEmpty()) {
                    answer.pictureList.add(picture.trim());
                }
            }
            question.answers.add(answer);
            if ("answerQuestion".equals(method)) {
                return answers(server, question, userId);
            }
            return obj("status", 0, "msg", "回答成功", "id", answer.id);
        } else if ("like".equals(method)) {
            Data.Answer answer = data.answer(num(p, "answerId"));
            if (answer == null) {
                return obj("status", 1, "action", 0);
            }
            // action 1: the like was taken back
            if (answer.likes.remove(userId)) {
                return obj("status", 0, "action", 1);
            }
            answer.likes.add(userId);
            return obj("status", 0, "action", 0);
        } else if ("setBestAnswer".equals(method)) {
            Data.Question question = data.questionOf(num(p, "answerId"));
            if (question == null) {
                return obj("status", 1, "msg", "失败");
            }
            if (question.userId != userId) {
                return obj("status", 3, "msg", "失败,非本人问题");
            }
            if (question.bestAnswerId != 0) {
                return obj("status", 2, "msg", "失败,已有最佳答案");
            }
            question.bestAnswerId = num(p, "answerId");
            return obj("status", 0, "msg", "成功");
        } else if ("attentuion".equals(method)) {
            Data.Question question = data.question(num(p, "questionId"));
            if (question == null) {
                throw new StubServer.Failure("问题不存在");
            }
            if (question.followers.remove(userId)) {
                return obj("status", 0, "msg", "取消关注成功", "is_follow", 0);
            }
            question.followers.add(userId);
            return obj("status", 0, "msg", "关注成功", "is_follow", 1);
        }
        return null;
    }

    /**
     * The question lists. orderType 1 hot, 2 newest, 3 unanswered; conditionUserType 1 asked by,
     * 2 answered by, 3 followed by, 4 with an answer liked by conditionUserId; cityId 0 is any
     * city; keyword is looked for in title and content.
     */
    private static List<Object> list(StubServer server, Map<String, String> p, int userId) {
        int cityId = num(p, "cityId");
        int orderType = num(p, "orderType");
        String keyword = p.get("keyword");
        int condition = num(p, "conditionUserType");
        int who = num(p, "conditionUserId");
        List<Data.Question> list = new ArrayList<Data.Question>();
        for (Data.Question question : server.data.questions) {
            boolean in = (cityId == 0 || question.cityId == cityId)
                    && (keyword == null || question.title.contains(keyword) || question.content.contains(keyword))
                    && (orderType != 3 || question.answers.isEmpty())
                    && (condition != 1 || question.userId == who)
                    && (condition != 2 || shown(question, who, 2) != null)
                    && (condition != 3 || question.followers.contains(who))
                    && (condition != 4 || shown(question, who, 4) != null);
            if (in) {
                list.add(question);
            }
        }
        Collections.sort(list, orderType == 1 ? HOT : NEW);
        List<Object> items = new ArrayList<Object>();
        for (Data.Question question : page(list, p)) {
            Data.Answer answer = shown(question, who, condition);
            List<String> cities = new ArrayList<String>();
            cities.add("" + question.cityId);
            Map<String, Object> item = obj("id", "" + question.id, "title", question.title, "createTime", question.createTime,
                    "answerCount", "" + question.answers.size(), "viewCount", "" + question.viewCount, "cityList", cities,
                    "answerId", 0, "likeCount", "0", "isLike", "0", "answerPictureList", new ArrayList<String>());
            if (answer != null) {
                Data.User answerer = server.data.user(answer.userId);
                item.put("answerId", answer.id);
                item.put("answerContent", answer.content);
                item.put("answerPictureList", urls(server, answer.pictureList));
                item.put("answerUserPic", server.url(answerer.avatar));
                item.put("answerUserName", answerer.name);
                item.put("likeCount", "" + answer.likes.size());
                item.put("isLike", answer.likes.contains(userId) ? "1" : "0");
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The answer a list shows for question: who's own answer (condition 2), the one who liked
     * (condition 4), else the best answer or the most liked one; null when there is none.
     */
    private static Data.Answer shown(Data.Question question, int who, int condition) {
        Data.Answer shown = null;
        for (Data.Answer answer : question.answers) {
            if (condition == 2 || condition == 4) {
                if (condition == 2 ? answer.userId == who : answer.likes.contains(who)) {
                    return answer;
                }
            } else if (answer.id == question.bestAnswerId) {
                return answer;
            } else if (shown == null || answer.likes.size() > shown.likes.size()) {
                shown = answer;
            }
        }
        return condition == 2 || condition == 4 ? null : shown;
    }

    /** The answers of question: the best first, then the most liked. */
    private static List<Object> answers(StubServer server, final Data.Question question, int userId) {
        List<Data.Answer> sorted = new ArrayList<Data.Answer>(question.answers);
        Collections.sort(sorted, new Comparator<Data.Answer>() {
            @Override
            public int compare(Data.Answer a, Data.Answer b) {
                if ((a.id == question.bestAnswerId) != (b.id == question.bestAnswerId)) {
                    return a.id == question.bestAnswerId ? -1 : 1;
                }
                return b.likes.size() - a.likes.size();
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (Data.Answer answer : sorted) {
            Data.User answerer = server.data.user(answer.userId);
            list.add(obj("id", answer.id, "answerUserPic", server.url(answerer.avatar), "answerUserName", answerer.name,
                    "answerContent", answer.content, "createTime", answer.createTime,
                    "isBest", answer.id == question.bestAnswerId ? 1 : 0, "isLike", answer.likes.contains(userId) ? 1 : 0,
                    "likeCount", answer.likes.size(), "pictureList", urls(server, answer.pictureList)));
        }
        return list;
    }

    private static List<String> urls(StubServer server, List<String> paths) {
        List<String> urls = new ArrayList<String>();
        for (String path : paths) {
            urls.add(server.url(path));
        }
        return urls;
    }
}
