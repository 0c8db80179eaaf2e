// Stand-in for the app's backend server: the footprint module (lists, detail, likes, replies, reports, posts).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class FootModule {

    /** Newest first. */
    private static final Comparator<Data.Foot> NEW = new Comparator<Data.Foot>() {
        @Override
        public int compare(Data.Foot a, Data.Foot b) {
            return b.createTime.compareTo(a.createTime);
        }
    };

    /** Most liked first, then newest. */
    private static final Comparator<Data.Foot> HOT = new Comparator<Data.Foot>() {
        @Override
        public int compare(Data.Foot a, Data.Foot b) {
            return a.likes.size() != b.likes.size() ? b.likes.size() - a.likes.size() : NEW.compare(a, b);
        }
    };

    static Object dispatch(StubServer server, String method, Map<String, String> p) {
        Data data = server.data;
        int userId = num(p, "userId");
        Data.Foot foot = data.foot(num(p, "footId"));
        if ("getCityFoot".equals(method)) {
            int cityId = num(p, "cityId");
            List<Data.Foot> list = new ArrayList<Data.Foot>();
            for (Data.Foot f : data.foots) {
                if ((userId == 0 || f.userId == userId) && (cityId == 0 || f.cityId == cityId)) {
                    list.add(f);
                }
            }
            Collections.sort(list, num(p, "orderType") == 1 ? HOT : NEW);
            List<Object> items = new ArrayList<Object>();
            for (Data.Foot f : page(list, p)) {
                items.add(item(server, f));
            }
            return items;
        } else if ("getCityFootInfo".equals(method)) {
            if (foot == null) {
                throw new StubServer.Failure("足迹不存在");
            }
            Data.User author = data.user(foot.userId);
            List<Object> replies = new ArrayList<Object>();
            for (Data.Reply reply : foot.replies) {
                Data.User replier = data.user(reply.userId);
                replies.add(0, obj("id", reply.id, "replyContent", reply.content, "replyUser", replier.name,
                        "replyUserPic", server.url(replier.avatar), "createTime", reply.createTime));
            }
            Data.City city = data.city(foot.cityId);
            return obj("footTime", foot.picDate != null ? foot.picDate : foot.createTime,
                    "isLike", foot.likes.contains(userId) ? 1 : 0, "sendUser", foot.userId,
                    "likeCount", "" + foot.likes.size(), "replyList", replies, "sendCityName", city == null ? "" : city.name,
                    "sendContent", foot.content, "sendPic", server.url(foot.picUrl), "sendUserName", author.name,
                    "sendUserPic", server.url(author.avatar));
        } else if ("likeFoot".equals(method)) {
            if (foot == null) {
                throw new StubServer.Failure("足迹不存在");
            }
            if (foot.likes.remove(userId)) {
                return obj("msg", "取消点赞成功");
            }
            foot.likes.add(userId);
            return obj("msg", "点赞成功");
        } else if ("replyFoot".equals(method)) {
            String content = p.get("content");
            if (foot == null || data.user(userId) == null || content == null || content.trim().isEmpty()) {
                return obj("status", 1);
            }
            Data.Reply reply = new Data.Reply();
            reply.id = data.nextId();
            reply.userId = userId;
            reply.content = content.trim();
            reply.createTime = Data.now();
            foot.replies.add(reply);
            return obj("status", 0);
        } else if ("reportFoot".equals(method)) {
            if (foot == null) {
                throw new StubServer.Failure("足迹不存在");
            }
            // the author's own footprint is deleted, anyone else's reported
            if (foot.userId == userId) {
                data.foots.remove(foot);
                return obj("status", 0, "msg", "删除成功");
            }
            foot.reports.add(userId);
            return obj("status", 0, "msg", "举报成功");
        } else if ("delReport".equals(method)) {
            for (Data.Foot f : data.foots) {
                for (Iterator<Data.Reply> it = f.replies.iterator(); it.hasNext(); ) {
                    Data.Reply reply = it.next();
                    if (reply.id == num(p, "replyId") && reply.userId == userId) {
                        it.remove();
                        return obj("msg", "删除成功");
                    }
                }
            }
            return obj("msg", "删除失败");
        } else if ("userFootReply".equals(method)) {
            List<Object[]> mine = new ArrayList<Object[]>();
            for (Data.Foot f : data.foots) {
                for (Data.Reply reply : f.replies) {
                    if (reply.userId == userId) {
                        mine.add(new Object[]{f, reply});
                    }
                }
            }
            Collections.sort(mine, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Data.Reply) b[1]).createTime.compareTo(((Data.Reply) a[1]).createTime);
                }
            });
            List<Object> items = new ArrayList<Object>();
            for (Object[] pair : page(mine, p)) {
                Data.Foot f = (Data.Foot) pair[0];
                Data.Reply reply = (Data.Reply) pair[1];
                items.add(obj("footID", "" + f.id, "fdContent", f.content, "replyContent", reply.content,
                        "replyTime", reply.createTime, "replyid", reply.id));
            }
            return items;
        } else if ("userLikeFoot".equals(method)) {
            List<Data.Foot> liked = new ArrayList<Data.Foot>();
            for (Data.Foot f : data.foots) {
                if (f.likes.contains(userId)) {
                    liked.add(f);
                }
            }
            Collections.sort(liked, NEW);
            List<Object> items = new ArrayList<Object>();
            for (Data.Foot f : page(liked, p)) {
                Map<String, Object> item = item(server, f);
                item.put("content", f.content);
                item.put("likeCount", "" + f.likes.size());
                items.add(item);
            }
            return items;
        } else if ("sendFootInfo".equals(method)) {
            if (data.user(userId) == null) {
                return obj("msg", "发布失败");
            }
            Data.Foot f = new Data.Foot();
            f.id = data.nextId();
            f.userId = userId;
            f.cityId = num(p, "cityId");
            f.content = p.get("content");
            f.picUrl = p.get("picUrl");
            f.picDate = p.get("picDate");
            f.createTime = Data.now();
            f.likes = new LinkedHashSet<Integer>();
            f.replies = new ArrayList<Data.Reply>();
            data.foots.add(f);
            return obj("msg", "发布成功");
        }
        return null;
    }

    /** A footprint as the lists show it; path is the author's picture. */
    private static Map<String, Object> item(StubServer server, Data.Foot foot) {
        Data.User author = server.data.user(foot.userId);
        return obj("footID", foot.id, "userName", author.name, "picUrl", server.url(foot.picUrl),
                "path", server.url(author.avatar), "createTime", foot.createTime);
    }
}
