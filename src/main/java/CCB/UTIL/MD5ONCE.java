/*
 * Computes the MD5 digest of a byte array, or of a string's low bytes, and renders it as 32
 * lowercase hex chars. A constructor calls mdinit, which pads the message to whole 64-byte blocks,
 * packs it into little-endian words in d and sets registers A-D to their starting values. calc
 * runs round1 to round4 on each 16-word block and adds the saved registers back after each block,
 * and toString or getregs then read the result. calc does not reset the registers, so it must run
 * exactly once after construction and before reading.
 */
package CCB.UTIL;

public class MD5ONCE
{
	int A, B, C, D; // message digest words
	int[] d; // preprocessed data array
	/**
	 * Word count of the padded message; always a multiple of 16, since the padded length is a
	 * multiple of 64 bytes.
	 */
	int numwords;

	/**
	 * Keeps only the low 8 bits of each char, so a char such as U+0141 hashes as the single byte
	 * 0x41.
	 */
	public MD5ONCE(String astring)
	{
		byte[] abyte1= new byte[astring.length()];
		for(int i= 0; i < astring.length(); i++ )
		{
			abyte1[i] = (byte)(astring.charAt(i) & 0xff);
		}
		mdinit(abyte1);
	}

	/**
	 * mdinit reads the array once into a new padded buffer and does not keep it.
	 */
	public MD5ONCE(byte[] abyte1)
	{
		mdinit(abyte1);
	}
	
	/**
	 * Public, so a second call on an instance replaces the data and restarts the registers.
	 */
	public void mdinit(byte[] abyte1)
	{
		long l = abyte1.length * 8; // message length in bits
		int datlen = abyte1.length;
		int endblklen = abyte1.length % 64;
		int i, pad = 0;
		// Padding always leaves room for the 0x80 byte and 8 length bytes: 55 input bytes pad by 9
		// to 64, 56 bytes pad by 72 to 128, and an empty input becomes one 64-byte block.
		if (endblklen < 56)
			pad = 64 - endblklen; // 9-64 bytes
		else
			pad = 64 - endblklen + 64; // 65-72 bytes
		// The new array is zero-filled, which supplies the zero bytes between the 0x80 marker and
		// the length.
		byte[] b = new byte[datlen + pad];
		for (i = 0; i < abyte1.length; i++)
			b[i] = abyte1[i];
		// padding is always binary 1 followed by binary 0's
		// append padding [make sure bit 7 comes first]
		b[abyte1.length] = (byte) 0x80;
		for (i = b.length + 1; i < b.length - 8; i++)
			b[i] = 0;
		// The bit length fills the last 8 bytes, least significant byte first.
		long tempL = l;
		for (i = 0; i < 8; i++) {
			b[b.length - 8 + i] = (byte) (tempL & 0xff);
			tempL >>= 8;
		}
		A = 0x67452301;
		B = 0xefcdab89;
		C = 0x98badcfe;
		D = 0x10325476;
		// convert the byte array to a little-endian int array
		numwords = b.length / 4; // number of 32-bit words
		d = new int[numwords];
		// Packs each 4 bytes little-endian: bytes 01 02 03 04 become the word 0x04030201.
		for (i = 0; i < b.length; i += 4) {
			d[i / 4] =
				(b[i] & 0xff)
					+ ((b[i + 1] & 0xff) << 8)
					+ ((b[i + 2] & 0xff) << 16)
					+ ((b[i + 3] & 0xff) << 24);
		}
	}

	private static int F(int X, int Y, int Z) {
		return (X & Y) | ((~X) & Z);
	}
	private static int G(int X, int Y, int Z) {
		return (X & Z) | (Y & (~Z));
	}
	private static int H(int X, int Y, int Z) {
		return X ^ Y ^ Z;
	}
	private static int I(int X, int Y, int Z) {
		return Y ^ (X | (~Z));
	}

	/**
	 * The unsigned shift >>> keeps sign bits out of the low end, so rotating 0x80000000 by 1 gives
	 * 1; shift counts used here run from 4 to 23, never 0 or 32.
	 */
	static int rotintlft(int val, int numbits) {
		return ((val << numbits) | (val >>> (32 - numbits)));
	}

	/**
	 * Writes the word's 4 bytes lowest first, each as two lowercase hex digits, high nibble first:
	 * 0x67452301 gives "01234567". Arithmetic shifts do no harm because only low nibbles are read.
	 */
	static String tohex(int in) {
		int i, j;
		String tmpstr = "";
		for (i = 0; i < 4; i++) {
			j = in;
			j = j >> 4;
			tmpstr += Integer.toString(j & 0xf, 16);
			tmpstr += Integer.toString(in & 0xf, 16);
			in = in >> 8;
		}
		return tmpstr;
	}

	/**
	 * Each round makes 16 steps over the block's words d[16*blocknum] to d[16*blocknum+15],
	 * updating registers in the order A, D, C, B, with kj[k] as step k's constant; round 1 reads
	 * the words in order 0 to 15.
	 */
	void round1(int blocknum) {
		int[] kj =
			{
				0xd76aa478,
				0xe8c7b756,
				0x242070db,
				0xc1bdceee,
				0xf57c0faf,
				0x4787c62a,
				0xa8304613,
				0xfd469501,
				0x698098d8,
				0x8b44f7af,
				0xffff5bb1,
				0x895cd7be,
				0x6b901122,
				0xfd987193,
				0xa679438e,
				0x49b40821,
			};
		// Let [abcd k s i] denote the operation
		//   a = b + ((a + F(b,c,d) + X[k] + T[i]) <<< s)
		// Do the following 16 operations.

		// [ABCD 0  7  1]  [DABC  1 12  2]  [CDAB  2 17  3]  [BCDA  3 22  4]
		A = B + rotintlft((A + F(B, C, D) + d[16 * blocknum + 0] + kj[0]), 7);
		D = A + rotintlft((D + F(A, B, C) + d[16 * blocknum + 1] + kj[1]), 12);
		C = D + rotintlft((C + F(D, A, B) + d[16 * blocknum + 2] + kj[2]), 17);
		B = C + rotintlft((B + F(C, D, A) + d[16 * blocknum + 3] + kj[3]), 22);

		// [ABCD 4  7  5]  [DABC  5 12  6]  [CDAB  6 17  7]  [BCDA  7 22  8]
		A = B + rotintlft((A + F(B, C, D) + d[16 * blocknum + 4] + kj[4]), 7);
		D = A + rotintlft((D + F(A, B, C) + d[16 * blocknum + 5] + kj[5]), 12);
		C = D + rotintlft((C + F(D, A, B) + d[16 * blocknum + 6] + kj[6]), 17);
		B = C + rotintlft((B + F(C, D, A) + d[16 * blocknum + 7] + kj[7]), 22);

		// [ABCD 8  7  9]  [DABC  9 12 10]  [CDAB 10 17 11]  [BCDA 11 22 12]
		A = B + rotintlft((A + F(B, C, D) + d[16 * blocknum + 8] + kj[8]), 7);
		D = A + rotintlft((D + F(A, B, C) + d[16 * blocknum + 9] + kj[9]), 12);
		C = D + rotintlft((C + F(D, A, B) + d[16 * blocknum + 10] + kj[10]), 17);
		B = C + rotintlft((B + F(C, D, A) + d[16 * blocknum + 11] + kj[11]), 22);

		// [ABCD 12  7 13]  [DABC 13 12 14]  [CDAB 14 17 15]  [BCDA 15 22 16]
		A = B + rotintlft((A + F(B, C, D) + d[16 * blocknum + 12] + kj[12]), 7);
		D = A + rotintlft((D + F(A, B, C) + d[16 * blocknum + 13] + kj[13]), 12);
		C = D + rotintlft((C + F(D, A, B) + d[16 * blocknum + 14] + kj[14]), 17);
		B = C + rotintlft((B + F(C, D, A) + d[16 * blocknum + 15] + kj[15]), 22);
	}

	/**
	 * Round 2 uses G and reads word (1 + 5k) mod 16 at step k: 1, 6, 11, 0, 5 and so on.
	 */
	void round2(int blocknum) {
		int[] kj =
			{
				0xf61e2562,
				0xc040b340,
				0x265e5a51,
				0xe9b6c7aa,
				0xd62f105d,
				0x02441453,
				0xd8a1e681,
				0xe7d3fbc8,
				0x21e1cde6,
				0xc33707d6,
				0xf4d50d87,
				0x455a14ed,
				0xa9e3e905,
				0xfcefa3f8,
				0x676f02d9,
				0x8d2a4c8a,
			};
		// [ABCD  1  5 17]  [DABC  6  9 18]  [CDAB 11 14 19]  [BCDA  0 20 20]
		A = B + rotintlft((A + G(B, C, D) + d[16 * blocknum + 1] + kj[0]), 5);
		D = A + rotintlft((D + G(A, B, C) + d[16 * blocknum + 6] + kj[1]), 9);
		C = D
			+ rotintlft((C + G(D, A, B) + d[16 * blocknum + 11] + kj[2]), 14);
		B = C
			+ rotintlft((B + G(C, D, A) + d[16 * blocknum + 0] + kj[3]), 20);

		// [ABCD  5  5 21]  [DABC 10  9 22]  [CDAB 15 14 23]  [BCDA  4 20 24]
		A = B + rotintlft((A + G(B, C, D) + d[16 * blocknum + 5] + kj[4]), 5);
		D = A
			+ rotintlft((D + G(A, B, C) + d[16 * blocknum + 10] + kj[5]), 9);
		C = D
			+ rotintlft((C + G(D, A, B) + d[16 * blocknum + 15] + kj[6]), 14);
		B = C + rotintlft((B + G(C, D, A) + d[16 * blocknum + 4] + kj[7]), 20);

		// [ABCD  9  5 25]  [DABC 14  9 26]  [CDAB  3 14 27]  [BCDA  8 20 28]
		A = B + rotintlft((A + G(B, C, D) + d[16 * blocknum + 9] + kj[8]), 5);
		D = A
			+ rotintlft((D + G(A, B, C) + d[16 * blocknum + 14] + kj[9]), 9);
		C = D + rotintlft((C + G(D, A, B) + d[16 * blocknum + 3] + kj[10]), 14);
		B = C + rotintlft((B + G(C, D, A) + d[16 * blocknum + 8] + kj[11]), 20);

		// [ABCD 13  5 29]  [DABC  2  9 30]  [CDAB  7 14 31]  [BCDA 12 20 32]
		A =
			B
				+ rotintlft(
					(A + G(B, C, D) + d[16 * blocknum + 13] + kj[12]),
					5);
		D = A
			+ rotintlft((D + G(A, B, C) + d[16 * blocknum + 2] + kj[13]), 9);
		C = D + rotintlft((C + G(D, A, B) + d[16 * blocknum + 7] + kj[14]), 14);
		B =
			C + rotintlft((B + G(C, D, A) + d[16 * blocknum + 12] + kj[15]), 20);
	}

	/**
	 * Round 3 uses H and reads word (5 + 3k) mod 16 at step k: 5, 8, 11, 14, 1 and so on.
	 */
	void round3(int blocknum) {
		int[] kj =
			{
				0xfffa3942,
				0x8771f681,
				0x6d9d6122,
				0xfde5380c,
				0xa4beea44,
				0x4bdecfa9,
				0xf6bb4b60,
				0xbebfbc70,
				0x289b7ec6,
				0xeaa127fa,
				0xd4ef3085,
				0x04881d05,
				0xd9d4d039,
				0xe6db99e5,
				0x1fa27cf8,
				0xc4ac5665,
			};
		// [ABCD  5  4 33]  [DABC  8 11 34]  [CDAB 11 16 35]  [BCDA 14 23 36]
		A =
			B + rotintlft((A + H(B, C, D) + d[16 * blocknum + 5] + kj[0]), 4);
		D = A
			+ rotintlft((D + H(A, B, C) + d[16 * blocknum + 8] + kj[1]), 11);
		C = D
			+ rotintlft((C + H(D, A, B) + d[16 * blocknum + 11] + kj[2]), 16);
		B = C
			+ rotintlft((B + H(C, D, A) + d[16 * blocknum + 14] + kj[3]), 23);

		// [ABCD  1  4 37]  [DABC  4 11 38]  [CDAB  7 16 39]  [BCDA 10 23 40]
		A = B + rotintlft((A + H(B, C, D) + d[16 * blocknum + 1] + kj[4]), 4);
		D = A + rotintlft((D + H(A, B, C) + d[16 * blocknum + 4] + kj[5]), 11);
		C = D + rotintlft((C + H(D, A, B) + d[16 * blocknum + 7] + kj[6]), 16);
		B = C
			+ rotintlft((B + H(C, D, A) + d[16 * blocknum + 10] + kj[7]), 23);

		// [ABCD 13  4 41]  [DABC  0 11 42]  [CDAB  3 16 43]  [BCDA  6 23 44]
		A =
			B
				+ rotintlft(
					(A + H(B, C, D) + d[16 * blocknum + 13] + kj[8]),
					4);
		D = A + rotintlft((D + H(A, B, C) + d[16 * blocknum + 0] + kj[9]), 11);
		C = D + rotintlft((C + H(D, A, B) + d[16 * blocknum + 3] + kj[10]), 16);
		B = C + rotintlft((B + H(C, D, A) + d[16 * blocknum + 6] + kj[11]), 23);

		// [ABCD  9  4 45]  [DABC 12 11 46]  [CDAB 15 16 47]  [BCDA  2 23 48]
		A = B + rotintlft((A + H(B, C, D) + d[16 * blocknum + 9] + kj[12]), 4);
		D = A
			+ rotintlft((D + H(A, B, C) + d[16 * blocknum + 12] + kj[13]), 11);
		C = D
			+ rotintlft((C + H(D, A, B) + d[16 * blocknum + 15] + kj[14]), 16);
		B = C
			+ rotintlft((B + H(C, D, A) + d[16 * blocknum + 2] + kj[15]), 23);
	}

	void round4(int blocknum) {
		int[] kj =
			{
				0xf4292244,
				0x432aff97,
				0xab9423a7,
				0xfc93a039,
				0x655b59c3,
				0x8f0ccc92,
				0xffeff47d,
				0x85845dd1,
				0x6fa87e4f,
				0xfe2ce6e0,
				0xa3014314,
				0x4e0811a1,
				0xf7537e82,
				0xbd3af235,
				0x2ad7d2bb,
				0xeb86d391,
			};
		// [ABCD  0  6 49]  [DABC  7 10 50]  [CDAB 14 15 51]  [BCDA  5 21 52]
		A = B + rotintlft((A + I(B, C, D) + d[16 * blocknum + 0] + kj[0]), 6);
		D = A
			+ rotintlft((D + I(A, B, C) + d[16 * blocknum + 7] + kj[1]), 10);
		C = D
			+ rotintlft((C + I(D, A, B) + d[16 * blocknum + 14] + kj[2]), 15);
		B = C
			+ rotintlft((B + I(C, D, A) + d[16 * blocknum + 5] + kj[3]), 21);

		// [ABCD 12  6 53]  [DABC  3 10 54]  [CDAB 10 15 55]  [BCDA  1 21 56]
		A =
			B
				+ rotintlft(
					(A + I(B, C, D) + d[16 * blocknum + 12] + kj[4]),
					6);
		D = A + rotintlft((D + I(A, B, C) + d[16 * blocknum + 3] + kj[5]), 10);
		C =
			D + rotintlft((C + I(D, A, B) + d[16 * blocknum + 10] + kj[6]), 15);
		B =
			C + rotintlft((B + I(C, D, A) + d[16 * blocknum + 1] + kj[7]), 21);

		// [ABCD  8  6 57]  [DABC 15 10 58]  [CDAB  6 15 59]  [BCDA 13 21 60]
		A = B + rotintlft((A + I(B, C, D) + d[16 * blocknum + 8] + kj[8]), 6);
		D = A
			+ rotintlft((D + I(A, B, C) + d[16 * blocknum + 15] + kj[9]), 10);
		C =
			D + rotintlft((C + I(D, A, B) + d[16 * blocknum + 6] + kj[10]), 15);
		B =
			C
				+ rotintlft(
					(B + I(C, D, A) + d[16 * blocknum + 13] + kj[11]),
					21);
		// [ABCD  4  6 61]  [DABC 11 10 62]  [CDAB  2 15 63]  [BCDA  9 21 64]
		A = B + rotintlft((A + I(B, C, D) + d[16 * blocknum + 4] + kj[12]), 6);
		D = A
			+ rotintlft((D + I(A, B, C) + d[16 * blocknum + 11] + kj[13]), 10);
		C = D + rotintlft((C + I(D, A, B) + d[16 * blocknum + 2] + kj[14]), 15);
		B = C + rotintlft((B + I(C, D, A) + d[16 * blocknum + 9] + kj[15]), 21);
	}

	/**
	 * Concatenates A to D as 32 lowercase hex chars; before calc it gives the starting registers,
	 * "0123456789abcdeffedcba9876543210".
	 */
	@Override
	public String toString() {
		return tohex(A) + tohex(B) + tohex(C) + tohex(D);
	}

	/**
	 * Returns a new array of the current register values, so changing it leaves this instance
	 * unaffected.
	 */
	public int[] getregs() {
		int[] keep = { A, B, C, D };
		return keep;
	}

	/**
	 * Processes the 64-byte blocks once each, in order; each call adds onto the current registers,
	 * so only the first call after construction yields the digest.
	 */
	public void calc() {
		int i, AA, BB, CC, DD;
		for (i = 0; i < numwords / 16; i++) {
			// Saves the registers so the block's result is added to them afterwards; the additions
			// wrap modulo 2^32 as Java int arithmetic does.
			AA = A;
			BB = B;
			CC = C;
			DD = D;

			round1(i);
			round2(i);
			round3(i);
			round4(i);

			A += AA;
			B += BB;
			C += CC;
			D += DD;
		}
	}
	
	/**
	 * Hashes messStr through the String constructor and compares the hex digest with macStr
	 * ignoring case, so an uppercase digest also matches; a null macStr gives false, while a null
	 * messStr throws NullPointerException in the constructor.
	 */
	public static boolean strCompare(String messStr, String macStr){   		
   		MD5ONCE mac = new MD5ONCE(messStr);
		mac.calc() ;			
		String mystring = mac.toString();			
		return mystring.equalsIgnoreCase(macStr);
    }	
}
