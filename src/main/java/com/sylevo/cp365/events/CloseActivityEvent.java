package com.sylevo.cp365.events;

/**
 * Posted to close every open screen.
 */
public class CloseActivityEvent {
}
