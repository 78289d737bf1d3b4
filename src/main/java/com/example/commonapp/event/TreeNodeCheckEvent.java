/*
 * Event class with no fields; an instance signals by its type alone.
 */
package com.example.commonapp.event;

public class TreeNodeCheckEvent {
}
