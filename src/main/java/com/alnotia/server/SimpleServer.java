/*
 * A local NanoHTTPD server answers only loopback requests and serves HLS media, decrypting
 * protected parts on the way. An origin parameter makes it fetch a remote playlist and rewrite it
 * so key URIs come back here with decode, and root-relative segment lines point at the remote
 * host; decode fetches that key data and returns it decrypted. Other paths are files under
 * WEBROOT, where .ixk files are decrypted, with a fallback to bundled app assets. decryptAES reads
 * OpenSSL salted data and gets its key and IV from GenerateKeyAndIV.
 */
package com.alnotia.server;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地 HTTP 服务：提供下载目录中的文件，并解密 ixk 内容
 */

public class SimpleServer extends NanoHTTPD {
	/**
	 * Static, so each constructed server replaces the root used by all instances; it starts as the
	 * external storage root.
	 */
	private static String WEBROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	private static final String secret = "YOUR_AES_PASSPHRASE";
	/**
	 * Overwritten in the constructor with the appid from the bundled config, or "" if none is
	 * found.
	 */
	public static String AppId = "alnotia";

	public SimpleServer(int port, String WEBROOT) throws IOException {
		super(port);
		this.WEBROOT = WEBROOT;
		AppId = getAppId();
	}

	@Override
	public Response serve(String uri, Method method, Map<String, String> header, Map<String, String> parameters, Map<String, String> files) {

		if(!"127.0.0.1".equalsIgnoreCase(header.get("remote-addr"))) {
			return newFixedLengthResponse(Status.FORBIDDEN, "text/html", "FORBIDDEN");
		}
		String address = "http://" + header.get("host") + "/";
		String filename = uri.substring(1);

		String origin = parameters.get("origin");
		String remoteHost = getHost(origin);
		String decodeOrigin = parameters.get("decode");
		if(origin != null) {
			String orgData = "";
			try {
				orgData = getRequest(origin);
				orgData = orgData.replace("URI=\"","URI=\"" + address + "?decode=");
				Pattern pat = Pattern.compile("\n\\/");
				Matcher mat = pat.matcher(orgData);
				orgData = mat.replaceAll("\n" + remoteHost + "/");
				return newFixedLengthResponse(Status.OK, "application/vnd.apple.mpegurl", orgData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if(decodeOrigin != null) {
			String requestData = null;
			try {
				// On fetch failure requestData stays null, the decode below then throws and the
				// response is "Request failed".
				requestData = getRequest(decodeOrigin);
			} catch (IOException e) {
				e.printStackTrace();
			}
			String decryptedData = "Request failed";
			try {
				// The fetched text is Base64-decoded here and again inside decryptAES, so the
				// remote data carries two Base64 layers.
				decryptedData = decryptAES(new String(Base64.decode(requestData.getBytes(), Base64.DEFAULT)), SimpleServer.secret);
			} catch (Exception e) {
				// 解密失败时返回 Request failed
			}
			return newFixedLengthResponse(Status.OK, "text/plain", decryptedData);
		}
		if( filename.equalsIgnoreCase("favicon.ico") || filename.equalsIgnoreCase("")){
			return newFixedLengthResponse(Status.OK, "text/html", "The local server is runing");
		}
		String filePath = WEBROOT+uri;
		File file = new File(filePath);
		// Checked before existence, so a path resolving outside WEBROOT gets FORBIDDEN whether or
		// not it exists.
		if(!isInsideWebroot(file)){
			return newFixedLengthResponse(Status.FORBIDDEN, "text/html", "FORBIDDEN");
		}
		if(file.exists()){
			String mime = "application/octet-stream";
			// Suffix tests only, so any name ending in these letters matches; everything else
			// stays octet-stream.
			if(filePath.endsWith("m3u8")){
				mime = "application/vnd.apple.mpegurl";
			}else if(filePath.endsWith("ts")){
				mime = "video/mp2t";
			}else if(filePath.endsWith("ixk")){
				StringBuilder text = new StringBuilder();
				BufferedReader br = null;
				try {
					br = new BufferedReader(new FileReader(file));
					String line;
					while ((line = br.readLine()) != null) {
						// Each line is prefixed with the platform separator, so the text starts
						// with one and the original line endings are normalized.
						text.append(System.lineSeparator()+line);
					}
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String ixkStr = text.toString();
				// Content longer than 17 characters, leading separator included, is treated as
				// encrypted; shorter content is returned trimmed as plain text.
				if(ixkStr.length() > 17) {
					ixkStr = decryptAES(new String(Base64.decode(text.toString().getBytes(), Base64.DEFAULT)), SimpleServer.secret);
					return newFixedLengthResponse(Status.OK, "text/plain", ixkStr);
				}
				return newFixedLengthResponse(Status.OK, "text/plain", text.toString().trim());
			}
			try {
				FileInputStream iStream = new FileInputStream(filePath);
				// available() serves as the content length of the whole file.
				return newFixedLengthResponse(Status.OK, mime, iStream, iStream.available());
			} catch (FileNotFoundException e) {
				return newFixedLengthResponse(Status.FORBIDDEN, "text/html", "FORBIDDEN");
			} catch (IOException e) {
				e.printStackTrace();
				return newFixedLengthResponse(Status.FORBIDDEN, "text/html", "FORBIDDEN");
			}
		}else if(filePath.indexOf("alnotia") != -1) {
			// A missing file whose path contains "alnotia" is looked up in bundled assets: WEBROOT
			// is stripped and the rest placed under /assets/apps/<AppId>/www/hybrid/html.
			String assetFilePath = "/assets/apps/"+SimpleServer.AppId+"/www/hybrid/html" + filePath.replaceAll(WEBROOT,"");
			String mime = URLConnection.guessContentTypeFromName(filePath);
			InputStream rawFile = getClass().getResourceAsStream(assetFilePath);
			if(rawFile == null) {
				return newFixedLengthResponse(Status.NOT_FOUND, "text/html", "NOT_FOUND");
			}
			try {
				return newFixedLengthResponse(Status.OK, mime, rawFile, rawFile.available());
			} catch (IOException e) {
				e.printStackTrace();
				return newFixedLengthResponse(Status.NOT_FOUND, "text/html", "NOT_FOUND");
			}
		}
		return newFixedLengthResponse(Status.NOT_FOUND, "text/html", "NOT_FOUND");
	}

	/**
	 * Compares canonical paths, so ".." segments resolve first; the separator added to the prefix
	 * stops a sibling such as "/x/dl2" passing for root "/x/dl". An empty WEBROOT means the
	 * filesystem root.
	 */
	private static boolean isInsideWebroot(File file) {
		try {
			String base = new File(WEBROOT.isEmpty() ? File.separator : WEBROOT).getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Opens the session URI directly as a filesystem path and answers the 404 page when it cannot
	 * be opened.
	 */
	public Response responseFile(IHTTPSession session) {

		try {
			String uri = session.getUri();
			FileInputStream iStream = new FileInputStream(uri);

			return newFixedLengthResponse(Status.OK, "application/octet-stream", iStream, iStream.available());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response404(session, null);
	}

	public String getLocalFile(String uri){
		return uri;
	}


	/*
	 * 请求404 错误页面
	 * */
	public Response response404(IHTTPSession session,String url){
		StringBuilder builder=new StringBuilder();
		builder.append("Sorry,Can't Found" + url +" !");
		return newFixedLengthResponse("<!DOCTYPE html><html><body>" + builder.toString() + "</body></html>\n");
	}

	/*
	 * GET 请求远程地址，返回响应内容
	 * */
	public  String getRequest(String origin) throws IOException {
		// Lines are rebuilt with "\n" whatever the remote line endings, which the playlist rewrite
		// in serve matches on.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(origin).openStream(), Charset.forName("Utf-8")));
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			text.append(line).append("\n");
		}
		reader.close();
		return text.toString();
	}

	public static String getHost(String origin) {
		if( origin == null || origin.trim().equals("") ){
			return "";
		}
		Pattern pat = Pattern.compile("(https?://|)((\\w)+\\.)+\\w+");
		Matcher mat = pat.matcher(origin);
		if (mat.find()) {
			return mat.group();
		}
		return "";
	}

	/**
	 * source is Base64 of OpenSSL salted output. A 256-bit key and 128-bit IV come from passphrase
	 * and salt with one MD5 round, then AES-CBC with PKCS5 padding decrypts the bytes after the
	 * salt. Block-size or padding errors are only logged and give "", a missing MD5 gives "Decrypt
	 * Key failed".
	 */
	public static String decryptAES(String source, String passphrase) {
		final int keyLength = 256;
		final int ivLength = 128;
		byte[] cipherData = Base64.decode(source.getBytes(), Base64.DEFAULT);

		// OpenSSL 格式：第 8~16 字节为 salt，其后为密文
		byte[] saltData = Arrays.copyOfRange(cipherData, 8, 16);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			final byte[][] keyAndIV = GenerateKeyAndIV(keyLength / 8, ivLength / 8, 1, saltData, passphrase.getBytes(Charset.forName("Utf-8")), md);
			SecretKeySpec secretKey = new SecretKeySpec(keyAndIV[0], "AES");
			IvParameterSpec iv = new IvParameterSpec(keyAndIV[1]);
			byte[] encrypted = Arrays.copyOfRange(cipherData, 16, cipherData.length);
			Cipher aesCBC = null;
			try {
				aesCBC = Cipher.getInstance("AES/CBC/PKCS5Padding");
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			}
			try {
				aesCBC.init(Cipher.DECRYPT_MODE, secretKey, iv);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			}
			byte[] decryptedData = new byte[0];
			try {
				decryptedData = aesCBC.doFinal(encrypted);
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}
			return new String(decryptedData, Charset.forName("Utf-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "Decrypt Key failed";
		}
	}

		/**
		 * Works like OpenSSL EVP_BytesToKey: each block is MD5 of the previous block, the password
		 * and the first 8 salt bytes, rehashed iterations times. For key 32 and IV 16 with MD5's
		 * 16 bytes, requiredLength is 48 and three blocks are made; the first two form the key and
		 * the third the IV.
		 */
		public static byte[][] GenerateKeyAndIV(int keyLength, int ivLength, int iterations, byte[] salt, byte[] password, MessageDigest md) {
    int digestLength = md.getDigestLength();
    int requiredLength = (keyLength + ivLength + digestLength - 1) / digestLength * digestLength;
    byte[] generatedData = new byte[requiredLength];
    int generatedLength = 0;

    try {
        md.reset();

        // Repeat process until sufficient data has been generated
        while (generatedLength < keyLength + ivLength) {

            // Digest data (last digest if available, password data, salt if available)
            if (generatedLength > 0)
                md.update(generatedData, generatedLength - digestLength, digestLength);
            md.update(password);
            if (salt != null)
                md.update(salt, 0, 8);
            md.digest(generatedData, generatedLength, digestLength);

            // additional rounds
            for (int i = 1; i < iterations; i++) {
                md.update(generatedData, generatedLength, digestLength);
                md.digest(generatedData, generatedLength, digestLength);
            }

            generatedLength += digestLength;
        }

        // Copy key and IV into separate byte arrays
        byte[][] result = new byte[2][];
        // These copies keep their values after generatedData is zeroed in finally.
        result[0] = Arrays.copyOfRange(generatedData, 0, keyLength);
        if (ivLength > 0)
            result[1] = Arrays.copyOfRange(generatedData, keyLength, keyLength + ivLength);

        return result;

    } catch (DigestException e) {
        throw new RuntimeException(e);

    } finally {
        // Clean out temporary data
        Arrays.fill(generatedData, (byte)0);
    }
    }

	/**
	 * Reads the bundled dcloud_control.xml, joins its lines without separators and returns the
	 * first appid="..." value; any failure, including a missing resource, is logged and gives "".
	 */
	public String getAppId(){
		try{
			InputStream resourceContent = getClass().getResourceAsStream("/assets/data/dcloud_control.xml");
			InputStreamReader inputReader = new InputStreamReader(resourceContent);
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line="";
			String text = "";
			while((line = bufReader.readLine()) != null) {
				text += line;
			}
			bufReader.close();
			Log.i("SimpleServer", "configText: "+text);
			Pattern pat = Pattern.compile("appid=\"(.*?)\"");
			Matcher mat = pat.matcher(text);
			if (mat.find()) {
				return  mat.group(1);
			}
		}catch (Exception e) {
			Log.e("SimpleServer",e.toString());
		}
		return "";
	}
}
