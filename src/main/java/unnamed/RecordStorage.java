package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage {


	/**
	 * Prepended to every store name. CasinoTables switches it per game, so the same key names map
	 * to separate stores.
	 */
	private static String keyPrefix = "vp";

	public static void setKeyPrefix(String prefix) {
		keyPrefix = prefix;
	}

	public static void saveBytes(byte b[], String key) throws RecordStoreException
	{
		final int recno = 1; // The index of the RMS record you wish to store data into.
		RecordStore rs = null;

		key = keyPrefix + key;

		// Data always lives in record 1. setRecord throws InvalidRecordIDException when the store
		// has no record 1 yet; the handler then adds one, which in a new empty store gets id 1.
		try
		{
			// Attempt to open the Record Store, if it's not found, create one.
			rs = RecordStore.openRecordStore(key, true);

			// Set the first record to store the data buffer.
			rs.setRecord(recno /*id*/, b /*buffer*/, 0 /*offset*/, b.length /*numBytes*/);

			rs.closeRecordStore();
		}
		catch(InvalidRecordIDException irie)
		{
			// We did not have this record in the Record Store.
			try
			{
				// Attempt to open the Record Store, if it's not found, create one.
				rs = RecordStore.openRecordStore(key, true);

				rs.addRecord( b /*data*/, 0 /*ofs*/, b.length /*numbytes*/);

				// Close our work here for now.
				rs.closeRecordStore();
			}
			catch(RecordStoreFullException rsfe)
			{
				// Storage is full: close the first open here; the finally closes the second.
				rs.closeRecordStore();
				throw new RecordStoreException("RecordStore full trying to save "
					+ key + "\n\n" + rsfe.toString());
			}
			catch(RecordStoreNotFoundException rsnfe2)
			{
				// Record Store was not found.
				throw new RecordStoreException("RecordStore not found trying to save "
					+ key + "\n\n" + rsnfe2.toString());
			}
			catch(RecordStoreNotOpenException rsnoe)
			{
				// Record Store is not open.
				throw new RecordStoreException("RecordStore not open trying to save "
					+ key + "\n\n" + rsnoe.toString());
			} finally {
				try {
					rs.closeRecordStore();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		catch(RecordStoreFullException rsfe)
		{
			// Storage is full: close the store if setRecord left it open.
			if (rs != null)
				rs.closeRecordStore();
			throw new RecordStoreException("RecordStore full trying to update "
				+ key + "\n\n" + rsfe.toString());
		}
		catch(RecordStoreNotFoundException rsnfe)
		{
			// Major problem, record store was not found.
			throw new RecordStoreException("RecordStore not found trying to update "
				+ key + "\n\n" + rsnfe.toString());
		}
		catch(RecordStoreNotOpenException rsnoe)
		{
			// Major problem, record store is not open.
			throw new RecordStoreException("RecordStore not open trying to update "
				+ key + "\n\n" + rsnoe.toString());
		}
	}

	public static void saveInt(int n, String key) throws IOException, RecordStoreException
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(os);

		try
		{
			// writeInt stores 4 bytes big-endian: 300 becomes 00 00 01 2C, which bytesToInt reads
			// back.
			dos.writeInt(n);
			saveBytes(os.toByteArray(), key);
		}
		catch(RecordStoreException rse)
		{
			throw rse;
		}
		catch(IOException ioe)
		{
			throw ioe;
		}
	}

	public static byte[] loadBytes(String key) throws RecordStoreException
	{
		final int recno = 1; // The index of the RMS record you wish to load data from.

		byte b[] = null;
		key = keyPrefix + key;
		RecordStore rs = null;
		// Opening with create set means loading an absent key creates an empty store and returns
		// null. hasStore tests for a store without creating one.
		try
		{
			// Attempt to open the Record Store, if it's not found, create one.
			rs = RecordStore.openRecordStore(key, true);

			// Check to see if any records exist. If they do, read them.
			if(rs.getNumRecords() > 0)
				b = rs.getRecord(recno /*id*/);
 
			rs.closeRecordStore();
		}

		catch(RecordStoreException rse)
		{
		    // The store is closed before rethrowing. If closing also fails, that exception is
		    // thrown instead of the original.
		    try  {
			    if (rs != null)
				    rs.closeRecordStore();
		    }catch(RecordStoreException  rse2) {
				 throw rse2;
			}
            throw rse;
        }
		return b;
	}

	public static boolean hasStore(String key) {
	
		String[] keys = RecordStore.listRecordStores();
		key = keyPrefix + key;

		// listRecordStores returns null when the MIDlet suite has no stores.
		if (keys == null) return false;

		for (int i=0; i < keys.length; i++)
		{
			if (keys[i].equals(key)) return true;
		}
        
		return false;
	}

	public static int bytesToInt(byte[] buffer) throws IOException
	{
		// A missing or short record reads as 0, so an int never saved loads as 0.
		if (buffer == null) return 0;
		if (buffer.length < 4) return 0;

		int n = 0;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));
		try
		{
			n = dis.readInt();
		}
		catch(IOException ioe)
		{
			throw ioe;
		}
		return n;
	}
}
