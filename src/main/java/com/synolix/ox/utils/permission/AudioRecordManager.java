/*
 * Records 8 kHz mono 16-bit PCM from the microphone into a file on a background thread, then
 * deletes that file and keeps only its byte length, so callers can tell whether any audio arrived.
 * startRecording prepares the file and starts the thread. stopRecording waits 250 ms, clears the
 * volatile recording flag, joins the thread, stops and releases the AudioRecord, then closes the
 * stream and reads the length. The AudioRecord is built once in the constructor and released in
 * stopRecording, so each instance serves a single recording.
 */
package com.synolix.ox.utils.permission;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecordManager {

    //缓冲区字节大小
    private int bufferSize;
    //AudioRecord对象
    private AudioRecord audioRecord;
    //录音状态
    private volatile boolean recording = false;
    //录音文件
    public File outputFile;

    /**
     * Opened in append mode on a freshly created file. Only the record thread writes to it, and
     * stopRecording closes it after joining that thread.
     */
    private DataOutputStream outputStream;


    //录音子线程
    private Thread recordThread;

    /**
     * Length of the file taken just before it is deleted in stopRecording; it stays 0 until then.
     */
    private volatile long fileSize;

    public boolean hasRecordedData() {
            // For example, fileSize is 0 when every read failed or the loop broke before any bytes
            // were written.
            return fileSize > 0;
    }

    public AudioRecordManager() {
        // Minimum buffer for 8000 Hz mono 16-bit input. The AudioRecord below gets twice this as
        // its internal buffer, while the read loop pulls one bufferSize chunk at a time.
        bufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
    }

    /**
     * Clears the flag first so the read loop exits on its next check. The thread reference is
     * dropped on every path, so a later startRecordThread creates a fresh thread instead of
     * reusing this one.
     */
    private void stopRecordThread() {
        try {
            recording = false;
            if (recordThread != null && recordThread.getState() != Thread.State.TERMINATED) {
                try {
                    recordThread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                    recordThread = null;
                }
            }
            recordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            recordThread = null;
        }

    }

    /**
     * The flag is set before the thread starts so the loop sees true on its first check. If a
     * thread is already held, only the flag changes.
     */
    private void startRecordThread() {
        recording = true;
        if (recordThread == null) {
            recordThread =  new Thread(recordTask);
            recordThread.start();
        }
    }

    // 录音子线程
    Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            try {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                byte[] buffer = new byte[bufferSize];
                audioRecord.startRecording();

                // Read results are handled as follows: ERROR_BAD_VALUE and ERROR_INVALID_OPERATION
                // retry, 0 or ERROR ends the loop, and a positive byte count is appended to the
                // file.
                while (recording) {
                    if (audioRecord != null) {
                        int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                        if (bufferReadResult == AudioRecord.ERROR_BAD_VALUE ||
                                bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION) {
                            continue;
                        } else if (bufferReadResult == 0 || bufferReadResult == AudioRecord.ERROR) {
                            break;
                        } else {
                            outputStream.write(buffer, 0, bufferReadResult);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Deleting any existing file first keeps old bytes from being counted as new audio. outputFile
     * must be assigned before deleteFile, which dereferences it.
     */
    private void prepareFile(String path) throws IOException {
        outputFile = new File(path);
        deleteFile();
        outputFile.createNewFile();
        outputStream = new DataOutputStream(new FileOutputStream(outputFile,true));
    }

    public void startRecording(String path) throws IOException, InterruptedException {
        prepareFile(path);
        startRecordThread();
    }

    /**
     * The thread is joined before the stream is closed so it is never writing to a closed stream.
     * The length is read only after flush and close, so buffered bytes are counted.
     */
    public void stopRecording() throws IOException, InterruptedException {
        //stop delay
        Thread.sleep(250);
        Thread worker = recordThread;
        stopRecordThread();
        if (worker != null) {
            worker.join();
        }
        if(null != audioRecord) {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
            if(null != audioRecord) {
                audioRecord.release();
            }
        }
        if(null != outputStream) {
            outputStream.flush();
            outputStream.close();
        }


        // Taken before deleteFile, which removes the file; after that the result lives only in
        // fileSize.
        fileSize = outputFile.length();
        //用完删除
        deleteFile();
    }

    private void deleteFile() {
        if (outputFile.exists()) {
            outputFile.delete();
        }
    }



}
