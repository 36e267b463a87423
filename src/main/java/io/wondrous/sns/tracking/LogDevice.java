package io.wondrous.sns.tracking;

/**
 * An event that carries the device's details (filled in by {@link Event#fillFrom}).
 */
public interface LogDevice {

    void putDevice(Device device);
}
