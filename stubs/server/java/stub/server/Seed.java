package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's fixed data (regions, categories, colour and size standards, couriers) and
 * the read-only paths that serve it.
 */
public class Seed {
    public static final List<ShopServer.Row> CITIES = new ArrayList<>();
    public static final List<ShopServer.Row> CATEGORIES = new ArrayList<>();
    public static final List<ShopServer.Row> STANDARDS = new ArrayList<>();
    /** standard id -> its value groups, each holding values whose parent_id is the group's id. */
    public static final Map<String, List<ShopServer.Row>> STANDARD_VALUES = new LinkedHashMap<>();
    public static final List<ShopServer.Row> COMPANIES = new ArrayList<>();

    static {
        CITIES.add(region("110000", "北京", region("110100", "北京市",
                region("110101", "东城区"), region("110105", "朝阳区"))));
        CITIES.add(region("440000", "广东省",
                region("440100", "广州市", region("440103", "荔湾区"), region("440106", "天河区")),
                region("440300", "深圳市", region("440304", "福田区"), region("440305", "南山区"))));
        CITIES.add(region("330000", "浙江省", region("330100", "杭州市", region("330106", "西湖区"))));

        CATEGORIES.add(category("c1", "女装", category("c11", "连衣裙"), category("c12", "T恤")));
        CATEGORIES.add(category("c2", "男装", category("c21", "衬衫"), category("c22", "夹克")));
        CATEGORIES.add(category("c3", "鞋靴", category("c31", "运动鞋")));

        STANDARDS.add(new ShopServer.Row().with("id", "s1").with("name", "颜色"));
        STANDARDS.add(new ShopServer.Row().with("id", "s2").with("name", "尺码"));
        STANDARD_VALUES.put("s1", groups(new String[]{"g1", "红色系", "v11", "大红", "v12", "酒红"},
                new String[]{"g2", "蓝色系", "v21", "天蓝", "v22", "藏青"}));
        STANDARD_VALUES.put("s2", groups(new String[]{"g3", "上衣", "v31", "S", "v32", "M", "v33", "L"},
                new String[]{"g4", "鞋码", "v41", "39", "v42", "40"}));

        COMPANIES.add(new ShopServer.Row().with("company_key", "SF").with("company_name", "顺丰速运"));
        COMPANIES.add(new ShopServer.Row().with("company_key", "YTO").with("company_name", "圆通速递"));
        COMPANIES.add(new ShopServer.Row().with("company_key", "ZTO").with("company_name", "中通快递"));
    }

    static void register(ShopServer server) {
        server.route("cities/allcities", req -> new ShopServer.Row().with("cities", CITIES));
        server.route("category/lists", req -> {
            req.seller();
            return ShopServer.list(CATEGORIES);
        });
        server.route("standard/lists", req -> {
            req.seller();
            return ShopServer.list(STANDARDS);
        });
        server.route("standard/value_lists", req -> {
            req.seller();
            List<ShopServer.Row> groups = STANDARD_VALUES.get(req.get("standard_id"));
            if (groups == null) {
                throw new ShopServer.Refuse("没有该规格");
            }
            return ShopServer.list(groups);
        });
        server.route("order/waybill_company_list", req -> {
            req.seller();
            return ShopServer.list(COMPANIES);
        });
    }

    /** The name of a standard value by its id, or null. */
    public static String standardValueName(String id) {
        for (List<ShopServer.Row> groups : STANDARD_VALUES.values()) {
            for (ShopServer.Row g : groups) {
                for (Object v : (List<?>) g.get("standard_value_list")) {
                    if (id.equals(((ShopServer.Row) v).get("id"))) {
                        return ((ShopServer.Row) v).str("name");
                    }
                }
            }
        }
        return null;
    }

    private static ShopServer.Row region(String id, String name, ShopServer.Row... subs) {
        List<ShopServer.Row> list = new ArrayList<>();
        for (ShopServer.Row s : subs) {
            list.add(s);
        }
        return new ShopServer.Row().with("areaid", id).with("city", name).with("subcities", list);
    }

    private static ShopServer.Row category(String id, String name, ShopServer.Row... children) {
        List<ShopServer.Row> list = new ArrayList<>();
        for (ShopServer.Row c : children) {
            list.add(c);
        }
        return new ShopServer.Row().with("id", id).with("name", name).with("child_list", list);
    }

    /** Each array: group id, group name, then value id, value name pairs. */
    private static List<ShopServer.Row> groups(String[]... specs) {
        List<ShopServer.Row> groups = new ArrayList<>();
        for (String[] g : specs) {
            List<ShopServer.Row> values = new ArrayList<>();
            for (int i = 2; i < g.length; i += 2) {
                values.add(new ShopServer.Row().with("id", g[i]).with("name", g[i + 1]).with("parent_id", g[0])
                        .with("image_url", ""));
            }
            groups.add(new ShopServer.Row().with("id", g[0]).with("name", g[1]).with("image_url", "")
                    .with("standard_value_list", values));
        }
        return groups;
    }
}
