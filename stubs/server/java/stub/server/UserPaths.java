/*
 * Registers account routes on a ShopServer that check phone format, password rules and one-time
 * SMS codes kept in a static map keyed by phone and code type; each code is printed rather than
 * sent, and smsCode hands it back.
 */
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the shop server's account paths (user/login, user/register, sms/send_code,
 * user/forgot, user/change_pwd, user/info). SMS delivery is not the app's part: send_code prints
 * the code it would send, and smsCode(...) hands it to tests and tries.
 */
public class UserPaths {
    /** "phone/code_type" -> the last code sent for that phone and kind. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    static void register(ShopServer server) {
        server.route("sms/send_code", req -> {
            String phone = req.get("mobile");
            int type = req.getInt("code_type");
            if (!phone.matches("1\\d{10}")) {
                throw new ShopServer.Refuse("电话号码格式不正确");
            }
            boolean known = server.sellerByPhone(phone) != null;
            if (type == 1 && known) {
                throw new ShopServer.Refuse("该手机号已注册");
            }
            if (type == 3 && !known) {
                throw new ShopServer.Refuse("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (codes) {
                codes.put(phone + "/" + type, code);
            }
            System.out.println("[sms] " + phone + " 验证码 " + code + " (code_type " + type + ")");
            return null;
        });
        server.route("user/register", req -> {
            String phone = req.get("username");
            checkPassword(req.get("password"));
            useCode(phone, 1, req.get("code"));
            server.addSeller(phone, req.get("password"));
            return null;
        });
        server.route("user/login", req -> {
            ShopServer.Seller s = server.sellerByPhone(req.get("username"));
            if (s == null || !s.password.equals(req.get("password"))) {
                throw new ShopServer.Refuse("用户名或密码错误");
            }
            server.login(s);
            return s.loginInfo();
        });
        server.route("user/forgot", req -> {
            ShopServer.Seller s = server.sellerByPhone(req.get("username"));
            if (s == null) {
                throw new ShopServer.Refuse("该手机号未注册");
            }
            checkPassword(req.get("password"));
            useCode(s.phone, 3, req.get("code"));
            s.password = req.get("password");
            return null;
        });
        server.route("user/change_pwd", req -> {
            ShopServer.Seller s = req.seller();
            if (!s.password.equals(req.get("password"))) {
                throw new ShopServer.Refuse("旧密码不正确");
            }
            checkPassword(req.get("new_password"));
            s.password = req.get("new_password");
            return null;
        });
        server.route("user/info", req -> req.seller().loginInfo());
    }

    /** The last code "sent" to the phone for code_type (1 register, 3 forgot), or null. */
    public static String smsCode(String phone, int type) {
        synchronized (codes) {
            return codes.get(phone + "/" + type);
        }
    }

    private static void checkPassword(String pwd) {
        if (pwd.length() < 6 || !pwd.matches(".*[A-Za-z].*") || !pwd.matches(".*\\d.*")) {
            throw new ShopServer.Refuse("密码必须是字母和数字组合");
        }
    }

    /** A code is good once, for its phone and kind. */
    private static void useCode(String phone, int type, String code) {
        synchronized (codes) {
            if (code.isEmpty() || !code.equals(codes.get(phone + "/" + type))) {
                throw new ShopServer.Refuse("验证码错误");
            }
            codes.remove(phone + "/" + type);
        }
    }
}
