package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop server's quick-ship (猎尚) products, commodity_speed/*: the same store and
 * paths as the standard products (ProductPaths.Store, registerProducts), plus add (the seller's
 * new item goes under review with its SKUs and images) and transform_lists (items the platform is
 * converting; status 0 can still be cancelled with cancel_audit). The platform's review and
 * conversions are plain calls: SPEED.approve / SPEED.refuse, and transform.
 */
public class LiePaths {
    /** The quick-ship products. */
    public static final ProductPaths.Store SPEED = new ProductPaths.Store();
    /** seller id -> items in conversion (status_id, status_name), newest first. */
    static final Map<String, List<ShopServer.Row>> TRANS = new HashMap<>();

    static void register(ShopServer server) {
        ProductPaths.registerProducts(server, "commodity_speed", SPEED);
        server.route("commodity_speed/add", req -> {
            add(server, req);
            return null;
        });
        server.route("commodity_speed/transform_lists", req -> ShopServer.page(transforms(req.seller()), req));
        server.route("commodity_speed/cancel_audit", req -> {
            ShopServer.Seller s = req.seller();
            synchronized (SPEED) {
                List<ShopServer.Row> trans = ProductPaths.rows(TRANS, s);
                List<ShopServer.Row> audits = ProductPaths.rows(SPEED.audits, s);
                ShopServer.Row r = ProductPaths.findOrNull(trans, req.get("id"));
                List<ShopServer.Row> from = r != null ? trans : audits;
                r = ProductPaths.find(from, req.get("id"), "商品不存在");
                if (!r.get("status_id").equals(0)) {
                    throw new ShopServer.Refuse("该商品不在审核中");
                }
                from.remove(r);
            }
            return null;
        });
    }

    /** commodity_speed/add: checks the item and puts it under review. */
    private static void add(ShopServer server, ShopServer.Req req) {
        ShopServer.Seller s = req.seller();
        if (req.get("name").trim().isEmpty() || req.get("code").trim().isEmpty()) {
            throw new ShopServer.Refuse("请填写商品名称和货号");
        }
        if (!isSubCategory(req.get("category_id"))) {
            throw new ShopServer.Refuse("没有该分类");
        }
        ShopServer.Row brand = ProductPaths.find(ProductPaths.brands(s), req.get("brand_id"), "没有该品牌");
        if (!server.hasImage(req.get("image_id"))) {
            throw new ShopServer.Refuse("请上传商品头图");
        }
        List<ShopServer.Row> content = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(req.get("image_ids")).getAsJsonArray()) {
            if (!server.hasImage(e.getAsString())) {
                throw new ShopServer.Refuse("图片不存在");
            }
            content.add(server.imageRow(e.getAsString()));
        }
        List<ShopServer.Row> skus = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(req.get("sku_list")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String first = o.get("standard_value_first_id").getAsString();
            String second = o.get("standard_value_second_id").getAsString();
            if (Seed.standardValueName(first) == null || Seed.standardValueName(second) == null) {
                throw new ShopServer.Refuse("规格不存在");
            }
            if (o.get("price").getAsDouble() <= 0 || o.get("stock_now").getAsInt() < 0) {
                throw new ShopServer.Refuse("价格必须大于0，库存不能小于0");
            }
            skus.add(new ShopServer.Row().with("id", server.newId("lsku"))
                    .with("standard_value_first_id", first).with("standard_value_first_name", Seed.standardValueName(first))
                    .with("standard_value_second_id", second).with("standard_value_second_name", Seed.standardValueName(second))
                    .with("price", o.get("price").getAsDouble()).with("stock_now", o.get("stock_now").getAsInt())
                    .with("stock_sell", 0));
        }
        if (skus.isEmpty()) {
            throw new ShopServer.Refuse("请添加规格");
        }
        SPEED.submit(s, ProductPaths.sums(new ShopServer.Row().with("name", req.get("name"))
                .with("code", req.get("code")).with("category_id", req.get("category_id"))
                .with("brand_info", new ShopServer.Row().with("id", brand.get("id")).with("name", brand.get("name")))
                .with("image_url", ShopServer.imageUrl(req.get("image_id"))).with("content_list", content)
                .with("sku_list", skus)));
    }

    /** The platform starts converting a live item: its row in transform_lists with that state. */
    public static ShopServer.Row transform(ShopServer.Seller seller, String liveId, int statusId, String statusName) {
        ShopServer.Row r = new ShopServer.Row();
        r.putAll(ProductPaths.find(SPEED.live(seller), liveId, "商品不存在"));
        r.with("status_id", statusId).with("status_name", statusName);
        synchronized (SPEED) {
            ProductPaths.rows(TRANS, seller).add(0, r);
        }
        return r;
    }

    /** The seller's items in conversion. */
    public static List<ShopServer.Row> transforms(ShopServer.Seller seller) {
        synchronized (SPEED) {
            return new ArrayList<>(ProductPaths.rows(TRANS, seller));
        }
    }

    private static boolean isSubCategory(String id) {
        for (ShopServer.Row c : Seed.CATEGORIES) {
            if (ProductPaths.findOrNull((List<ShopServer.Row>) c.get("child_list"), id) != null) {
                return true;
            }
        }
        return false;
    }
}
