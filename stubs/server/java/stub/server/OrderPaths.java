package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop server's order paths (order/*) and the home figures (user/home): each
 * seller's orders, kept in memory. Buyers are not in the app, so placing, paying, receiving,
 * reviewing an order and asking for a return are plain calls for tests and tries.
 */
public class OrderPaths {
    private static final String[] STATUS = {"已取消", "待付款", "待发货", "待收货", "待评价", "已完成"};
    /** seller id -> its orders, oldest first. */
    private static final Map<String, List<Order>> ORDERS = new LinkedHashMap<>();
    private static ShopServer server;

    /** One order as the server keeps it. */
    public static class Order {
        public final String id;
        public int status = 0;
        public final String deliveryType;
        public final String pickupCode;
        /** The buyer's name, mobile, address, remark and invoice title, as given (see buyer(...)). */
        public final ShopServer.Row buyer;
        /** The items as given (see item(...)), each with its own id. */
        public final List<ShopServer.Row> items;
        public final double freight, coupon;
        public long created = ShopServer.now(), paid, delivered, finished;
        public String company = "", number = "";
        /** Tracking lines, newest first. */
        public final List<ShopServer.Row> tracking = new ArrayList<>();
        /** The return: empty status_name while the buyer asked for none. */
        public final ShopServer.Row ret = new ShopServer.Row().with("id", "").with("status_id", 0)
                .with("status_name", "").with("check_id", 0).with("buyer_content", "");

        Order(String id, String deliveryType, String pickupCode, ShopServer.Row buyer, List<ShopServer.Row> items,
              double freight, double coupon) {
            this.id = id;
            this.deliveryType = deliveryType;
            this.pickupCode = pickupCode;
            this.buyer = buyer;
            this.items = items;
            this.freight = freight;
            this.coupon = coupon;
        }

        boolean hasReturn() {
            return !ret.str("status_name").isEmpty();
        }

        /** A return the seller has not refused blocks shipping. */
        boolean returnBlocks() {
            return hasReturn() && !ret.str("check_id").equals("2");
        }

        /** The items' prices times their counts. */
        double total() {
            double total = 0;
            for (ShopServer.Row item : items) {
                total += ((Number) item.get("price")).doubleValue() * ((Number) item.get("stock_sell")).intValue();
            }
            return total;
        }

        /** What the buyer pays: the total plus freight, less the coupon, never below zero. */
        double pay() {
            return Math.max(0, total() + freight - coupon);
        }

        ShopServer.Row row(boolean detail) {
            List<ShopServer.Row> rows = new ArrayList<>();
            for (ShopServer.Row item : items) {
                ShopServer.Row r = new ShopServer.Row();
                r.putAll(item);
                if (!detail) {
                    r.put("parent_id", r.remove("id"));
                }
                rows.add(r);
            }
            ShopServer.Row r = new ShopServer.Row().with("id", id).with("status_id", status)
                    .with("status_name", STATUS[status + 1]).with("price_pay", pay())
                    .with("delivery_type", deliveryType).with("return_info", ret).with("commodity_list", rows);
            r.time = created;
            if (detail) {
                r.putAll(buyer);
                r.with("waybill_content", tracking.isEmpty() ? "" : tracking.get(0).str("content"))
                        .with("price_total", total()).with("coupon_money", coupon).with("waybill_money", freight)
                        .with("create_time", created).with("payment_time", paid).with("delivery_time", delivered)
                        .with("finish_time", finished);
            }
            return r;
        }

        void track(String content) {
            tracking.add(0, new ShopServer.Row().with("content", content)
                    .with("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
    }

    static void register(ShopServer s) {
        server = s;
        s.route("order/lists", req -> {
            String status = req.get("status");
            boolean returns = "1".equals(req.get("is_return"));
            List<ShopServer.Row> rows = new ArrayList<>();
            List<Order> all = orders(req.seller());
            for (int i = all.size() - 1; i >= 0; i--) {
                Order o = all.get(i);
                if (returns ? o.hasReturn() : status.isEmpty() || status.equals(String.valueOf(o.status))) {
                    rows.add(o.row(false));
                }
            }
            return ShopServer.page(rows, req);
        });
        s.route("order/detail", req -> order(req).row(true));
        s.route("order/waybill_detail", req -> new ShopServer.Row().with("data", order(req).tracking));
        s.route("order/send_goods", req -> {
            Order o = shippable(req);
            if ("4".equals(o.deliveryType)) {
                throw new ShopServer.Refuse("该订单为线下取货");
            }
            String name = null;
            for (ShopServer.Row c : Seed.COMPANIES) {
                if (c.str("company_key").equals(req.get("waybill_company"))) {
                    name = c.str("company_name");
                }
            }
            if (name == null) {
                throw new ShopServer.Refuse("请选择物流公司");
            }
            if (req.get("waybill_number").trim().isEmpty()) {
                throw new ShopServer.Refuse("请填写运单号");
            }
            synchronized (OrderPaths.class) {
                o.company = req.get("waybill_company");
                o.number = req.get("waybill_number").trim();
                o.status = 2;
                o.delivered = ShopServer.now();
                o.track("【" + name + "】卖家已发货，运单号：" + o.number);
            }
            return null;
        });
        s.route("order/shop_delivery", req -> {
            Order o = shippable(req);
            if (!"4".equals(o.deliveryType)) {
                throw new ShopServer.Refuse("该订单不是线下取货订单");
            }
            if (!o.pickupCode.equals(req.get("shop_code").trim())) {
                throw new ShopServer.Refuse("取货码不正确");
            }
            synchronized (OrderPaths.class) {
                o.status = 3;
                o.delivered = ShopServer.now();
                o.track("买家已到店取货");
            }
            return null;
        });
        s.route("order/check_refund", req -> {
            Order o = byReturn(req);
            String check = req.get("check");
            synchronized (OrderPaths.class) {
                if (!o.ret.str("check_id").equals("0")) {
                    throw new ShopServer.Refuse("该申请已处理");
                }
                if ("1".equals(check)) {
                    o.ret.with("check_id", 1).with("status_id", 2).with("status_name", "同意退货");
                } else if ("2".equals(check)) {
                    if (req.get("seller_content").trim().isEmpty()) {
                        throw new ShopServer.Refuse("请填写拒绝申请原因");
                    }
                    o.ret.with("check_id", 2).with("status_id", 3).with("status_name", "拒绝退货")
                            .with("seller_content", req.get("seller_content"));
                } else {
                    throw new ShopServer.Refuse("请选择同意或拒绝");
                }
            }
            return null;
        });
        s.route("order/finish_refund", req -> {
            Order o = byReturn(req);
            synchronized (OrderPaths.class) {
                if (!o.ret.str("check_id").equals("1") || o.ret.str("status_id").equals("7")) {
                    throw new ShopServer.Refuse("该退货不能完成");
                }
                o.ret.with("status_id", 7).with("status_name", "退货完成");
            }
            return null;
        });
        s.route("user/home", req -> {
            double total = 0;
            int payment = 0, today = 0, returns = 0;
            long dayStart = ShopServer.now() - ShopServer.now() % 86400;
            for (Order o : orders(req.seller())) {
                total += o.paid >= dayStart ? o.pay() : 0;
                payment += o.status == 1 ? 1 : 0;
                today += o.created >= dayStart ? 1 : 0;
                returns += o.hasReturn() && !o.ret.str("status_id").equals("7") ? 1 : 0;
            }
            return new ShopServer.Row().with("order_today_total", total).with("order_payment", payment)
                    .with("order_today_count", today).with("order_return_count", returns);
        });
    }

    private static synchronized List<Order> orders(ShopServer.Seller seller) {
        return new ArrayList<>(ORDERS.computeIfAbsent(seller.id, k -> new ArrayList<>()));
    }

    /** The seller's order named by the request's id. */
    private static Order order(ShopServer.Req req) {
        for (Order o : orders(req.seller())) {
            if (o.id.equals(req.get("id"))) {
                return o;
            }
        }
        throw new ShopServer.Refuse("订单不存在");
    }

    /** The seller's order whose return the request's id names. */
    private static Order byReturn(ShopServer.Req req) {
        for (Order o : orders(req.seller())) {
            if (o.hasReturn() && o.ret.str("id").equals(req.get("id"))) {
                return o;
            }
        }
        throw new ShopServer.Refuse("退货申请不存在");
    }

    /** Shipping (by courier or pickup) only from 待发货 and not while a return is pending or agreed. */
    private static Order shippable(ShopServer.Req req) {
        Order o = order(req);
        if (o.status != 1) {
            throw new ShopServer.Refuse("该订单不是待发货状态");
        }
        if (o.returnBlocks()) {
            throw new ShopServer.Refuse("该订单有退货申请，不能发货");
        }
        return o;
    }

    // ---- what buyers do (plain calls) ----

    /** The buyer's details given with an order. */
    public static ShopServer.Row buyer(String name, String mobile, String province, String city, String area,
                                       String address, String remark, String invoiceTitle) {
        return new ShopServer.Row().with("name", name).with("mobile", mobile).with("province_name", province)
                .with("city_name", city).with("area_name", area).with("address", address)
                .with("buyer_remark", remark).with("invoice_title", invoiceTitle);
    }

    /** One item of an order: count of a commodity at price, in two specifications (name and value). */
    public static ShopServer.Row item(String commodity, String firstName, String firstValue, String secondName,
                                      String secondValue, double price, int count) {
        return new ShopServer.Row().with("commodity_name", commodity)
                .with("standard_first_name", firstName).with("standard_value_first_name", firstValue)
                .with("standard_second_name", secondName).with("standard_value_second_name", secondValue)
                .with("stock_sell", count).with("price", price).with("image_url", "").with("is_comment", 0);
    }

    /** A buyer orders the items from the seller; deliveryType "4" is store pickup. */
    public static synchronized Order placeOrder(ShopServer.Seller seller, String deliveryType, ShopServer.Row buyer,
                                                double freight, double coupon, ShopServer.Row... items) {
        if (items.length == 0) {
            throw new ShopServer.Refuse("请选择商品");
        }
        String id = server.newId("order");
        List<ShopServer.Row> list = new ArrayList<>();
        for (ShopServer.Row item : items) {
            ShopServer.Row r = new ShopServer.Row().with("id", id + "-" + (list.size() + 1));
            r.putAll(item);
            list.add(r);
        }
        Order o = new Order(id, deliveryType, String.valueOf(100000 + (int) (Math.random() * 900000)), buyer, list,
                freight, coupon);
        ORDERS.computeIfAbsent(seller.id, k -> new ArrayList<>()).add(o);
        return o;
    }

    public static synchronized void pay(Order o) {
        if (o.status != 0) {
            throw new ShopServer.Refuse("订单不是待付款状态");
        }
        o.status = 1;
        o.paid = ShopServer.now();
    }

    /** The buyer confirms receipt of a shipped order. */
    public static synchronized void receive(Order o) {
        if (o.status != 2) {
            throw new ShopServer.Refuse("订单不是待收货状态");
        }
        o.status = 3;
        o.track("买家已签收");
    }

    /** The buyer reviews a received order (待评价): it is finished. */
    public static synchronized void review(Order o) {
        if (o.status != 3) {
            throw new ShopServer.Refuse("订单不是待评价状态");
        }
        o.status = 4;
        o.finished = ShopServer.now();
        for (ShopServer.Row item : o.items) {
            item.with("is_comment", 1);
        }
    }

    /** The buyer asks to return a paid order; the seller then sees a pending request (check_id 0). */
    public static synchronized void askReturn(Order o, String reason) {
        if (o.status < 1 || o.returnBlocks()) {
            throw new ShopServer.Refuse("该订单不能申请退货");
        }
        o.ret.with("id", server.newId("return")).with("status_id", 1).with("status_name", "退货申请中")
                .with("check_id", 0).with("buyer_content", reason);
    }
}
