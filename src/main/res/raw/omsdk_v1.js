// Open Measurement service script stand-in: the app injects this into ad web views.
