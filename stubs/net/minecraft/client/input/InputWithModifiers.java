// Stand-in for Minecraft's input event: the button or key, and the modifier keys held.
package net.minecraft.client.input;

public record InputWithModifiers(int input, int modifiers) {
}
