/*
 * Serves a Wi-Fi setup web page from a NanoHTTPD server on a fixed port and passes the submitted
 * network name and password to WIFIManager. getInstance hands out one lazily created instance, and
 * startHttpServer stops any earlier server before starting a new one. The new server's serve
 * method sends requests for "/config" to handleLogin and every other path to the form page. The
 * form posts wifi_name and wifi_password to "/config". handleLogin parses the body, checks both
 * fields, and only when both are non-empty calls WIFIManager open() and then connect(), answering
 * with a small HTML status page.
 */
package com.cyratra.connect;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.settings.wifi.WIFIManager;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpServer {
    private static final String TAG = "HttpServer";
    /**
     * Created on the first getInstance call and never reset afterwards, so every caller shares the
     * same server field.
     */
    private static HttpServer instance;
    private static final int PORT = 8080;  // HTTP 服务器监听端口
    /**
     * Null until the first startHttpServer call; each later call replaces it.
     */
    private NanoHTTPD server;

    // 单例模式
    private HttpServer() {}

    public static HttpServer getInstance() {
        if (instance == null) {
            instance = new HttpServer();
        }
        return instance;
    }

    // 启动 HTTP 服务器
    public void startHttpServer() {
        try {
            // Stopping the earlier server first frees the port, so a repeated start (for example
            // each time the hotspot is re-enabled) replaces the listener instead of adding a
            // second one on 8080.
            if (server != null) {
                server.stop();
            }
            // The anonymous subclass's serve is invoked by NanoHTTPD once per incoming request.
            server = new NanoHTTPD(PORT) {
                @Override
                public Response serve(IHTTPSession session) {
                    Log.d(TAG, "serve: session.getUri() = "+session.getUri());
                    // 处理请求
                    if (session.getUri().equals("/config")) {
                        return handleLogin(session);
                    } else {
                        return serveLoginPage();  // 返回登录界面
                    }
                }
            };
            // 启动服务器
            server.start();
            Log.e(TAG, "Server started on port "+PORT );
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Error starting server " + PORT);
        }
    }

    // 返回登录界面
    private NanoHTTPD.Response serveLoginPage() {
        // Both inputs carry the HTML required attribute, so browsers block empty submissions;
        // handleLogin still checks for empty values on the server side.
        String loginPage = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<title>WiFi Configuration</title>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, height=device-height\">" +
                "<style>\n" +
                "* { box-sizing: border-box; }\n" +  // 防止 padding 在宽度计算时出现问题
                "body { font-family: Arial, sans-serif; background-color: #f4f4f4; margin: 0; padding: 0; font-size: 18px; }\n" +  // 增大基础字体大小
                "h1 { text-align: center; color: #333; }\n" +
                "form { background-color: white; padding: 15px; border-radius: 5px; box-shadow: 0 0 5px rgba(0, 0, 0, 0.1); width: 80%; max-width: 600px; margin: 0 auto; }\n" +
                "label { display: block; margin-bottom: 10px; font-size: 16px; padding-top: 15px; }\n" +
                "input { box-sizing: border-box; width: 100%; padding: 15px; margin-bottom: 20px; border: 1px solid #ccc; border-radius: 3px; font-size: 16px; }\n" +
                "input[type='submit'] { background-color: #007bff; color: white; cursor: pointer; font-size: 20px; padding: 15px; }\n" +
                "input:focus { border-color: #007bff; box-shadow: 0 0 3px rgba(0, 123, 255, 0.5); }\n" +
                "input[type='submit']:hover { background-color: #0056b3; opacity: 0.9; }\n" +
                "@media (max-width: 600px) {\n" +
                "  h1 { font-size: 30px; }\n" +
                "  label { font-size: 16px; }\n" +
                "  input { font-size: 16px; padding: 12px; }\n" +
                "  input[type='submit'] { font-size: 20px; padding: 12px; }\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<h1>WiFi Configuration</h1>\n" +
                "<form action='/config' method='post'>\n" +
                "<label for='wifi_name'>WiFi Name:</label>\n" +
                "<input type='text' id='wifi_name' name='wifi_name' required placeholder='Please enter a WiFi name'><br>\n" +
                "<label for='wifi_password'>WiFi Password:</label>\n" +
                "<input type='password' id='wifi_password' name='wifi_password' required placeholder='Please enter the WiFi password'><br>\n" +
                "<input type='submit' value='Connect'>\n" +
                "</form>\n" +
                "</body>\n" +
                "</html>\n";

        // The single-argument NanoHTTPD factory replies with status OK and an HTML content type.
        return NanoHTTPD.newFixedLengthResponse(loginPage);
    }

    // 处理登录信息
    private NanoHTTPD.Response handleLogin(NanoHTTPD.IHTTPSession session) {
        try {
            // 使用 session.parseBody() 手动解析 POST 请求的表单数据
            Map<String, String> files = new HashMap<>();
            // parseBody reads the POST body and merges the url-encoded form fields into the
            // session parameters; the map only receives temporary-file entries for uploads and is
            // not read afterwards.
            session.parseBody(files);

            // 获取请求参数
            String wifiName = session.getParameters().get("wifi_name").get(0);
            // getParameters maps each name to a list of values, and the first value is used; if a
            // field is absent, get returns null, and the resulting exception lands in the catch
            // below.
            String wifiPass = session.getParameters().get("wifi_password").get(0);
            Log.d(TAG, "handleLogin: wifiName = "+wifiName);

            String responseMessage;
            // The name is checked before the password, so if both are empty only the missing-name
            // page is returned.
            if (TextUtils.isEmpty(wifiName)) {
                responseMessage = "<html><head><style>" +
                        "body { font-family: Arial, sans-serif; background-color: #f4f4f4; margin: 0; padding: 0; }" +
                        "h1 { text-align: center; color: red; }" +
                        "</style></head><body><h1>WiFi名不能为空</h1></body></html>";
            } else if (TextUtils.isEmpty(wifiPass)) {
                responseMessage = "<html><head><style>" +
                        "body { font-family: Arial, sans-serif; background-color: #f4f4f4; margin: 0; padding: 0; }" +
                        "h1 { text-align: center; color: red; }" +
                        "</style></head><body><h1>WiFi密码不能为空</h1></body></html>";
            } else {
                // 成功响应
                responseMessage = "<html><head><style>" +
                        "body { font-family: Arial, sans-serif; background-color: #f4f4f4; margin: 0; padding: 0; }" +
                        "h1 { text-align: center; color: green; }" +
                        "</style></head><body><h1>数据传输成功，网页即将失联</h1></body></html>";
                // The success page is built before connecting but is sent only after connect
                // returns; its text warns that the page will lose contact, because the phone's
                // link to the device is expected to drop once the device joins the chosen network.
                WIFIManager.getInstance().open();
                WIFIManager.getInstance().connect(wifiName,wifiPass);
            }

            return NanoHTTPD.newFixedLengthResponse(responseMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // 错误响应
            return NanoHTTPD.newFixedLengthResponse("Error processing the login request.");
        }
    }

}
