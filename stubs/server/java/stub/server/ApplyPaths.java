package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop server's seller application paths (seller_apply/*): merchant types and
 * business scopes, the application's detail, its steps, the deposit account, payment and reset.
 * apply_step: 1 type/scopes, 2 materials, 3 audit, 4 refused, 5 deposit due, 6 deposit check,
 * 7 deposit failed, 0 passed. The platform's audit and deposit check are the plain calls below.
 */
public class ApplyPaths {
    static final List<ShopServer.Row> TYPES = new ArrayList<>();
    static final List<ShopServer.Row> ATTRIBUTES = new ArrayList<>();
    static final List<ShopServer.Row> SCOPES = new ArrayList<>();

    static {
        TYPES.add(item("1", "旗舰店"));
        TYPES.add(item("2", "专卖店"));
        TYPES.add(item("3", "专营店"));
        ATTRIBUTES.add(item("1", "公司"));
        ATTRIBUTES.add(item("2", "个人"));
        SCOPES.add(item("1", "服装").with("money", 5000));
        SCOPES.add(item("2", "鞋靴").with("money", 3000));
        SCOPES.add(item("3", "箱包").with("money", 2000));
        SCOPES.add(item("4", "配饰").with("money", 1000));
    }

    static void register(ShopServer server) {
        server.route("seller_apply/select", req -> {
            req.seller();
            return new ShopServer.Row().with("type_list", TYPES).with("attribute_list", ATTRIBUTES)
                    .with("tab_list", SCOPES);
        });
        server.route("seller_apply/detail", req -> detail(req.seller()));
        server.route("seller_apply/bank", req -> new ShopServer.Row().with("account_name", "商城平台有限公司")
                .with("bank_name", "中国工商银行杭州分行").with("bank_account", "6222 0212 0300 1234 567"));
        server.route("seller_apply/apply", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (s) {
                step(s, 1);
                ShopServer.Row type = find(TYPES, req.get("type_id"));
                if (type == null) {
                    throw new ShopServer.Refuse("请选择商户类型");
                }
                if (!req.get("attribute_id").equals("1") && !req.get("attribute_id").equals("2")) {
                    throw new ShopServer.Refuse("请选择商户属性");
                }
                // tab_ids arrives as the app's Set.toString(): "[3, 1]".
                List<ShopServer.Row> tabs = new ArrayList<>();
                for (String id : req.get("tab_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    ShopServer.Row tab = find(SCOPES, id);
                    if (tab == null) {
                        throw new ShopServer.Refuse("请选择经营范围");
                    }
                    tabs.add(tab);
                }
                s.apply.put("tid", Integer.parseInt(type.str("id")));
                s.apply.put("type_name", type.str("title"));
                s.apply.put("attribute", req.getInt("attribute_id"));
                s.apply.put("arrtab", tabs);
                s.apply_step = 2;
                return s.loginInfo();
            }
        });
        server.route("seller_apply/material", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (s) {
                step(s, 2);
                for (String k : new String[]{"apply_name", "idcard_code", "mobile", "business_title", "detail",
                        "zipcode"}) {
                    if (req.get(k).trim().isEmpty()) {
                        throw new ShopServer.Refuse("请填写完整的商户资料");
                    }
                }
                for (String k : new String[]{"idcard_front", "idcard_back", "business_license"}) {
                    boolean needed = !k.equals("business_license") || Integer.valueOf(1).equals(s.apply.get("attribute"));
                    if (needed && !server.hasImage(req.get(k))) {
                        throw new ShopServer.Refuse("请上传证件图片");
                    }
                }
                if (req.has("province_id")) {
                    ShopServer.Row p = find(Seed.CITIES, "areaid", req.get("province_id"));
                    ShopServer.Row c = p == null ? null : find(subs(p), "areaid", req.get("city_id"));
                    ShopServer.Row a = c == null ? null : find(subs(c), "areaid", req.get("area_id"));
                    if (a == null) {
                        throw new ShopServer.Refuse("请选择所在地区");
                    }
                    s.apply.put("province_name", p.str("city"));
                    s.apply.put("city_name", c.str("city"));
                    s.apply.put("area_name", a.str("city"));
                } else if (!s.apply.containsKey("province_name")) {
                    throw new ShopServer.Refuse("请选择所在地区");
                }
                for (String k : new String[]{"apply_name", "idcard_code", "mobile", "business_title", "detail",
                        "zipcode", "idcard_front", "idcard_back", "business_license"}) {
                    s.apply.put(k, req.get(k));
                }
                s.business_title = req.get("business_title");
                s.apply_step = 3;
                return s.loginInfo();
            }
        });
        server.route("seller_apply/payment", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (s) {
                step(s, 5);
                if (req.get("bank_number").trim().isEmpty()) {
                    throw new ShopServer.Refuse("请输入转账流水号");
                }
                s.apply.put("bank_number", req.get("bank_number").trim());
                s.apply.remove("pay_reason");
                s.apply_step = 6;
                return s.loginInfo();
            }
        });
        server.route("seller_apply/reset", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (s) {
                if (req.get("step").equals("payment")) {
                    step(s, 7);
                    s.apply_step = 5;
                } else if (req.get("step").equals("apply")) {
                    step(s, 4);
                    s.apply_step = 1;
                } else {
                    throw new ShopServer.Refuse("参数错误");
                }
                return s.loginInfo();
            }
        });
    }

    // ---- the platform's decisions, for tests and tries ----

    /** The audit refuses the materials (3 → 4) with a reason. */
    public static void refuse(ShopServer.Seller s, String reason) {
        decide(s, 3, 4, "apply_reason", reason);
    }

    /** The audit passes the materials (3 → 5): the deposit is due. */
    public static void accept(ShopServer.Seller s) {
        decide(s, 3, 5, "apply_reason", null);
    }

    /** The deposit check fails (6 → 7) with a reason. */
    public static void failDeposit(ShopServer.Seller s, String reason) {
        decide(s, 6, 7, "pay_reason", reason);
    }

    /** The deposit check passes (6 → 0): the shop is open once the seller has seen it. */
    public static void passDeposit(ShopServer.Seller s) {
        decide(s, 6, 0, "pay_reason", null);
    }

    private static void decide(ShopServer.Seller s, int from, int to, String key, String reason) {
        synchronized (s) {
            step(s, from);
            s.apply.put(key, reason == null ? "" : reason);
            s.apply_step = to;
        }
    }

    private static void step(ShopServer.Seller s, int expected) {
        if (s.apply_step != expected || s.apply_complete == 1) {
            throw new ShopServer.Refuse("当前申请状态不能进行此操作");
        }
    }

    private static Map<String, Object> detail(ShopServer.Seller s) {
        synchronized (s) {
            ShopServer.Row d = new ShopServer.Row().with("apply_step", s.apply_step).with("tid", 0).with("attribute", 0)
                    .with("arrtab", new ArrayList<>());
            for (String k : new String[]{"type_name", "apply_name", "idcard_code", "mobile", "business_title",
                    "province_name", "city_name", "area_name", "detail", "zipcode", "idcard_front", "idcard_back",
                    "business_license", "bank_number", "pay_reason", "apply_reason"}) {
                d.put(k, "");
            }
            d.putAll(s.apply);
            for (String k : new String[]{"idcard_front", "idcard_back", "business_license"}) {
                d.put(k + "_url", ShopServer.imageUrl(d.str(k)));
            }
            return d;
        }
    }

    private static ShopServer.Row item(String id, String title) {
        return new ShopServer.Row().with("id", id).with("title", title);
    }

    private static ShopServer.Row find(List<ShopServer.Row> rows, String id) {
        return find(rows, "id", id);
    }

    private static ShopServer.Row find(List<ShopServer.Row> rows, String key, String value) {
        for (ShopServer.Row r : rows) {
            if (r.str(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<ShopServer.Row> subs(ShopServer.Row region) {
        return (List<ShopServer.Row>) region.get("subcities");
    }
}
