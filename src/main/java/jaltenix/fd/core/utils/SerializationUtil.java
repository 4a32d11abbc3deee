package jaltenix.fd.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes objects to files, and reads them back, as Java serialization encrypted with a key derived
 * from a password. A file holds the random salt, the random IV and the AES/GCM cipher text.
 */
public class SerializationUtil {

	private static final int SALT_LENGTH = 16;
	private static final int IV_LENGTH = 12;
	/**
	 * Every key derivation, on writing and reading, costs this many PBKDF2 rounds; a file reads
	 * back only with the count it was written with.
	 */
	private static final int KEY_ITERATIONS = 65536;

	private static SerializationUtil sSerializationUtil = new SerializationUtil();

	private final SecureRandom mRandom = new SecureRandom();

	private SerializationUtil() {

	}

	public static SerializationUtil getInstance() {
		return sSerializationUtil;
	}

	/**
	 * Serializes pObject, encrypts it with pPassword and writes it to the file pName in pDirectory.
	 */
	public void serializeEncrypted(Object pObject, String pName, String pDirectory, String pPassword) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(pObject);
		}

		byte[] salt = new byte[SALT_LENGTH];
		byte[] iv = new byte[IV_LENGTH];
		// New salt and IV for each file, so no two files share a key and IV.
		mRandom.nextBytes(salt);
		mRandom.nextBytes(iv);
		byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, pPassword, salt, iv, bytes.toByteArray());

		// Layout: 16 salt bytes, 12 IV bytes, then the cipher text with its 16-byte GCM tag at the
		// end; a 100-byte serialized object gives a 144-byte file.
		ByteBuffer file = ByteBuffer.allocate(SALT_LENGTH + IV_LENGTH + encrypted.length);
		file.put(salt).put(iv).put(encrypted);
		Files.write(new File(pDirectory, pName).toPath(), file.array());
	}

	/**
	 * Reads the file pName in pDirectory, decrypts it with pPassword and deserializes it. A wrong
	 * password or a damaged file gives an IOException.
	 */
	public Object deserializeEncrypted(String pName, String pDirectory, String pPassword) throws IOException {
		byte[] file = Files.readAllBytes(new File(pDirectory, pName).toPath());
		// Only checks that the header fits; a file too short to hold the tag fails in decryption
		// instead.
		if (file.length < SALT_LENGTH + IV_LENGTH) {
			throw new IOException("File " + pName + " is too short to be an encrypted object");
		}

		ByteBuffer buffer = ByteBuffer.wrap(file);
		byte[] salt = new byte[SALT_LENGTH];
		byte[] iv = new byte[IV_LENGTH];
		byte[] encrypted = new byte[buffer.get(salt).get(iv).remaining()];
		buffer.get(encrypted);

		// GCM checks the tag before returning data, so a wrong password or a changed byte throws
		// here and nothing is deserialized.
		byte[] decrypted = crypt(Cipher.DECRYPT_MODE, pPassword, salt, iv, encrypted);
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(decrypted))) {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException("Unknown class in " + pName, e);
		}
	}

	public void deleteSerializedFile(String pName, String pDirectory) {
		// The result of delete is ignored; a missing file is not an error.
		new File(pDirectory, pName).delete();
	}

	private byte[] crypt(int pMode, String pPassword, byte[] pSalt, byte[] pIv, byte[] pData) throws IOException {
		try {
			// A 256-bit key, so the cipher is AES-256.
			PBEKeySpec keySpec = new PBEKeySpec(pPassword.toCharArray(), pSalt, KEY_ITERATIONS, 256);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).getEncoded();
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// A 128-bit tag, the 16 bytes doFinal appends when encrypting and checks when
			// decrypting.
			cipher.init(pMode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, pIv));
			return cipher.doFinal(pData);
		} catch (GeneralSecurityException e) {
			throw new IOException("Could not encrypt or decrypt the serialized object", e);
		}
	}
}
