/*
 * Runs one 8-byte block through triple DES with a double-length key. The 16-byte K1K2 key is
 * widened to the 24-byte K1K2K1 form that the JDK's DESede cipher expects. ECB with no padding
 * then processes exactly that one block.
 */
package CCB.PUB;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES
{
    //---------------------------------------------------------------------------------------
    // 方法说明: 双倍长密钥3DES运算一个8字节数据块
    // 输入参数: mode 0加密 1解密, in 8字节数据, key 16字节密钥(K1K2, 按K1K2K1运算)
    // 输出参数: 8字节结果
    //---------------------------------------------------------------------------------------
    public byte[] des3( byte mode, byte[] in, byte[] key )
    {
        byte[] k3 = new byte[24];
        // A key shorter than 16 bytes makes this copy throw outside the try, so the caller gets an
        // index exception rather than IllegalStateException.
        System.arraycopy( key, 0, k3, 0, 16 );
        // Bytes 16 to 23 repeat bytes 0 to 7, which makes the third DES key K1.
        System.arraycopy( key, 0, k3, 16, 8 );
        try
        {
            Cipher cipher = Cipher.getInstance( "DESede/ECB/NoPadding" );
            // Any mode other than 0 decrypts.
            cipher.init( mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec( k3, "DESede" ) );
            // Only in[0..7] are processed. Extra bytes are ignored, and a shorter array makes the
            // call fail, which the catch below rethrows.
            return cipher.doFinal( in, 0, 8 );
        }
        catch( Exception e )
        {
            throw new IllegalStateException( "3DES failed: " + e, e );
        }
    }
}
