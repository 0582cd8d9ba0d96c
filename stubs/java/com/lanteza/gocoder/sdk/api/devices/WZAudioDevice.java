// Stand-in for the GoCoder SDK (not served here): the microphone source; captures nothing.
package com.lanteza.gocoder.sdk.api.devices;

public class WZAudioDevice {
}
