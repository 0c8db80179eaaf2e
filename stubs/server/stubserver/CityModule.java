// Stand-in for the app's backend server: the city module (banners, scenic spots, hot spots, albums).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

class CityModule {

    static Object dispatch(StubServer server, String method, Map<String, String> p) {
        Data data = server.data;
        int cityId = num(p, "cityId");
        if ("getMarinePlay".equals(method)) {
            List<Object> banners = new ArrayList<Object>();
            for (Data.Scenic scenic : data.scenics) {
                if (scenic.cityId == cityId && scenic.banner) {
                    banners.add(obj("id", "" + scenic.id, "name", scenic.name, "info", scenic.info,
                            "pic_name", server.url("/pic/scenic-" + scenic.id + ".png")));
                }
            }
            return banners;
        } else if ("getScenicList".equals(method)) {
            String keyword = p.get("keyword");
            List<Object> list = new ArrayList<Object>();
            for (Data.Scenic scenic : data.scenics) {
                if ((cityId == 0 || scenic.cityId == cityId)
                        && (keyword == null || scenic.name.contains(keyword) || scenic.info.contains(keyword))) {
                    list.add(item(server, scenic));
                }
            }
            return page(list, p);
        } else if ("hotScenic".equals(method)) {
            List<Object> list = new ArrayList<Object>();
            for (Data.Scenic scenic : data.scenics) {
                if (scenic.hot && (cityId == 0 || scenic.cityId == cityId)) {
                    list.add(obj("scenicID", "" + scenic.id, "scenicName", scenic.name));
                }
            }
            return list;
        } else if ("getScenicInfo".equals(method)) {
            Data.Scenic scenic = data.scenic(num(p, "scenicId"));
            if (scenic == null) {
                throw new StubServer.Failure("景点不存在");
            }
            List<Object> subs = new ArrayList<Object>();
            for (Data.Sub sub : scenic.subs) {
                subs.add(obj("sub_id", "" + sub.id, "sub_name", sub.name, "sub_lat", "" + sub.lat, "sub_lon", "" + sub.lon,
                        "sub_pic", server.url("/pic/sub-" + sub.id + ".png"), "sub_voice", server.url("/audio/sub-" + sub.id + ".wav")));
            }
            return obj("id", "" + scenic.id, "name", scenic.name, "pic_name", server.url("/pic/scenic-" + scenic.id + ".png"),
                    "scenic_voice", server.url("/audio/scenic-" + scenic.id + ".wav"), "star", "" + scenic.star,
                    "ticket", scenic.ticket, "is_keep", data.kept(num(p, "userId")).contains(scenic.id) ? 1 : 0,
                    "lat", "" + scenic.lat, "lon", "" + scenic.lon, "data", subs);
        } else if ("getScenicPic".equals(method)) {
            Data.Scenic scenic = data.scenic(num(p, "scenicId"));
            List<Object> pictures = new ArrayList<Object>();
            for (int i = 1; scenic != null && i <= scenic.pictures; i++) {
                pictures.add(obj("picUrl", server.url("/pic/album-" + scenic.id + "-" + i + ".png")));
            }
            return page(pictures, p);
        }
        return null;
    }

    /** A spot as the lists show it. */
    static Object item(StubServer server, Data.Scenic scenic) {
        return obj("id", "" + scenic.id, "name", scenic.name, "info", scenic.info,
                "pic_name", server.url("/pic/scenic-" + scenic.id + ".png"), "star", "" + scenic.star,
                "lat", "" + scenic.lat, "lon", "" + scenic.lon);
    }
}
