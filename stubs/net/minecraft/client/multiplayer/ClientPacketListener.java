// Stand-in for Minecraft's client connection handler, handed to connection events.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
