// Stand-in for the app's backend server: the user module (codes, accounts, profiles, follows, keeps, locations).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class UserModule {

    private static final SecureRandom RANDOM = new SecureRandom();

    static Object dispatch(StubServer server, String method, Map<String, String> p) {
        final Data data = server.data;
        String phone = p.get("phone");
        final int userId = num(p, "userId");
        if ("sendPhoneCode".equals(method) || "VerificationCode".equals(method)) {
            StringBuilder code = new StringBuilder();
            for (int i = 4 + RANDOM.nextInt(3); i > 0; i--) {
                code.append(RANDOM.nextInt(10));
            }
            data.codes.put(phone, code.toString());
            System.out.println("[sms] " + phone + " code " + code);
            return obj("status", 0, "msg", "发送成功");
        } else if ("login".equals(method)) {
            Data.User user = data.userByPhone(phone);
            if (user == null) {
                return obj("status", "2", "msg", "用户不存在");
            }
            if (!user.password.equals(p.get("password"))) {
                return obj("status", "1", "msg", "密码错误");
            }
            return obj("status", "0", "msg", "登录成功", "userID", "" + user.id);
        } else if ("Register".equals(method)) {
            if (data.userByPhone(phone) != null) {
                return obj("msg", "该手机号已注册");
            }
            if (!String.valueOf(p.get("code")).equals(data.codes.get(phone))) {
                return obj("msg", "注册失败");
            }
            data.codes.remove(phone);
            Data.User user = new Data.User();
            user.id = data.nextId();
            user.phone = phone;
            user.password = p.get("password");
            user.name = "游客" + phone.substring(phone.length() - 4);
            user.sex = 1;
            user.birth = "";
            user.address = "";
            user.info = "";
            user.avatar = "/pic/user-" + user.id + ".png";
            data.users.add(user);
            return obj("msg", "注册成功");
        } else if ("forgetPassword".equals(method)) {
            Data.User user = data.userByPhone(phone);
            if (user == null) {
                return obj("status", "2", "msg", "用户不存在");
            }
            if (!String.valueOf(p.get("code")).equals(data.codes.get(phone))) {
                return obj("status", "1", "msg", "验证码错误");
            }
            data.codes.remove(phone);
            user.password = p.get("password");
            return obj("status", "0", "msg", "修改成功");
        } else if ("getUserInfo".equals(method)) {
            Data.User user = data.user(userId);
            if (user == null) {
                throw new StubServer.Failure("用户不存在");
            }
            int foot = 0;
            for (Data.Foot f : data.foots) {
                foot += f.userId == user.id ? 1 : 0;
            }
            return obj("id", user.id, "name", user.name, "pic_url", server.url(user.avatar), "info", user.info,
                    "address", user.address, "birth", user.birth, "sex", "" + user.sex, "fans", data.fans(user.id),
                    "follow", data.following(user.id).size(), "foot", foot,
                    "is_follow", data.following(num(p, "loginUserId")).contains(user.id) ? 1 : 0);
        } else if ("updateUserInfo".equals(method)) {
            Data.User user = data.user(userId);
            if (user == null) {
                return obj("msg", "更新失败");
            }
            user.name = p.containsKey("nickname") ? p.get("nickname") : user.name;
            user.birth = p.containsKey("birthday") ? p.get("birthday") : user.birth;
            user.sex = p.containsKey("sex") ? num(p, "sex") : user.sex;
            user.address = p.containsKey("address") ? p.get("address") : user.address;
            user.info = p.containsKey("signature") ? p.get("signature") : user.info;
            user.avatar = p.containsKey("avatar") ? p.get("avatar") : user.avatar;
            return obj("msg", "更新成功");
        } else if ("followUser".equals(method)) {
            int targetId = num(p, "targetId");
            if (data.user(targetId) == null) {
                throw new StubServer.Failure("用户不存在");
            }
            if (targetId == userId) {
                return obj("msg", "不能关注自己");
            }
            Set<Integer> following = data.following(userId);
            if (following.remove(targetId)) {
                return obj("msg", "取消关注成功");
            }
            following.add(targetId);
            return obj("msg", "关注成功");
        } else if ("getNearIntelligent".equals(method)) {
            List<Data.User> near = new ArrayList<Data.User>();
            for (Data.User user : data.users) {
                if (user.cityId == num(p, "cityId")) {
                    near.add(user);
                }
            }
            // the most followed first
            Collections.sort(near, new Comparator<Data.User>() {
                @Override
                public int compare(Data.User a, Data.User b) {
                    return data.fans(b.id) != data.fans(a.id) ? data.fans(b.id) - data.fans(a.id) : a.id - b.id;
                }
            });
            return people(server, page(near, p), userId);
        } else if ("getFollowList".equals(method)) {
            List<Data.User> follows = new ArrayList<Data.User>();
            for (int id : data.following(userId)) {
                follows.add(data.user(id));
            }
            return people(server, page(follows, p), userId);
        } else if ("getFansList".equals(method)) {
            List<Data.User> fans = new ArrayList<Data.User>();
            for (Data.User user : data.users) {
                if (data.following(user.id).contains(userId)) {
                    fans.add(user);
                }
            }
            return people(server, page(fans, p), userId);
        } else if ("keepScenic".equals(method)) {
            Data.Scenic scenic = data.scenic(num(p, "scenicId"));
            if (scenic == null) {
                throw new StubServer.Failure("景点不存在");
            }
            Set<Integer> kept = data.kept(userId);
            if (kept.remove(scenic.id)) {
                return obj("msg", "取消收藏", "is_keep", 0);
            }
            kept.add(scenic.id);
            return obj("msg", "收藏成功", "is_keep", 1);
        } else if ("getKeepScenicList".equals(method)) {
            List<Object> list = new ArrayList<Object>();
            for (int id : data.kept(userId)) {
                list.add(0, CityModule.item(server, data.scenic(id)));
            }
            return page(list, p);
        } else if ("userAction".equals(method)) {
            Data.User user = data.user(userId);
            if (user == null) {
                throw new StubServer.Failure("用户不存在");
            }
            user.cityId = num(p, "cityId") != 0 ? num(p, "cityId") : user.cityId;
            user.lat = p.containsKey("lat") ? p.get("lat") : user.lat;
            user.lon = p.containsKey("lon") ? p.get("lon") : user.lon;
            return obj("msg", "记录成功");
        }
        return null;
    }

    /** People as the person lists show them; is_follow: whether userId follows them. */
    private static List<Object> people(StubServer server, List<Data.User> users, int userId) {
        List<Object> list = new ArrayList<Object>();
        for (Data.User user : users) {
            list.add(obj("id", user.id, "name", user.name, "pic_url", server.url(user.avatar), "info", user.info,
                    "sex", user.sex, "is_follow", server.data.following(userId).contains(user.id) ? 1 : 0));
        }
        return list;
    }
}
